/*
 * Builds a ProductList from rows of cells matched to a header of column names, one processProduct
 * call per row, and checks the products and courses it makes. row fills all twelve columns from a
 * product and course short name, a default flag, an order and a type. shortNames reads a product's
 * course short names in list order. The tests cover grouping by product, sorting by course order
 * with first and last flags, lookups by name, default or order, the fallbacks for optional
 * columns, and the error when a required column is absent.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductListTest
{
	/**
	 * Column names in the same positions as the cells that row fills.
	 */
	private static final String[] HEADER = {"LongProduct", "ShortProduct", "ProductFolder", "LongCourse", "ShortCourse",
		"CourseFolder", "Unit", "DefaultCourseFlag", "CourseOrder", "CourseType", "Audience", "KeyResults"};

	@BeforeClass
	public static void startLogging()
	{
		TQDebug.loadStatus(null, null, "products");
	}

	private ProductList read(String[] sHeader, String[][] sRows)
	{
		ProductList plList = new ProductList();
		for (int iIndex = 0; iIndex < sRows.length; iIndex++)
			plList.processProduct(sRows[iIndex], new ArrayList(Arrays.asList(sHeader)));
		return plList;
	}

	private String[] row(String sProduct, String sCourse, String sDefault, String sOrder, String sType)
	{
		// The Unit cell holds the text null, which the tests expect to leave sUnitLocation null.
		// Audience is Adult and KeyResults is 1.
		return new String[] {sProduct + " product", sProduct, sProduct + "dir", sCourse + " course", sCourse,
			sCourse + "dir", "null", sDefault, sOrder, sType, "Adult", "1"};
	}

	private String[] shortNames(ProductUnit puProduct)
	{
		String[] sNames = new String[puProduct.alCourses.size()];
		for (int iIndex = 0; iIndex < sNames.length; iIndex++)
			sNames[iIndex] = ((CourseUnit)puProduct.alCourses.get(iIndex)).sShortName;
		return sNames;
	}

	@Test
	public void rowsGiveProductsAndSortedCourses()
	{
		ProductList plList = read(HEADER, new String[][] {
			row("TT", "adv", "0", "2", "normal"),
			row("TT", "test", "0", "5", "Standalone"),
			row("TT", "beg", "0", "0", "normal"),
			row("SE", "eval", "0", "0", "computer"),
			row("TT", "mid", "1", "1", "normal")});
		// Five rows give two products with TT first, so SE has index 1. Product lookups ignore
		// case.
		assertEquals(2, plList.alProducts.size());
		assertEquals(1, plList.findProductID("se"));
		ProductUnit puProduct = plList.findProduct("tt");
		assertEquals("TT product", puProduct.sDisplayName);

		// The expected order beg, mid, adv, test matches CourseOrder values 0, 1, 2 and 5.
		plList.sortProductCourses();
		assertEquals(Arrays.asList("beg", "mid", "adv", "test"), Arrays.asList(shortNames(puProduct)));
		CourseUnit cuFirst = (CourseUnit)puProduct.alCourses.get(0);
		CourseUnit cuMiddle = (CourseUnit)puProduct.alCourses.get(1);
		CourseUnit cuLast = (CourseUnit)puProduct.alCourses.get(2);
		CourseUnit cuStandalone = (CourseUnit)puProduct.alCourses.get(3);
		// The first and last flags mark the ends of the normal courses, so adv is last, not test.
		assertTrue(cuFirst.bFirstCourse && !cuFirst.bLastCourse);
		assertFalse(cuMiddle.bFirstCourse || cuMiddle.bLastCourse);
		assertTrue(cuLast.bLastCourse && !cuLast.bFirstCourse);
		// Standalone and computer courses take no part in the sequence.
		assertEquals(CourseUnit.COURSE_STANDALONE, cuStandalone.iType);
		assertFalse(cuStandalone.bFirstCourse || cuStandalone.bLastCourse);
		CourseUnit cuComputer = (CourseUnit)plList.findProduct("SE").alCourses.get(0);
		assertEquals(CourseUnit.COURSE_COMPUTER, cuComputer.iType);
		assertFalse(cuComputer.bFirstCourse || cuComputer.bLastCourse);

		assertEquals(BaseObject.AUDIENCE_ADULT, cuFirst.iAudience);
		assertTrue(cuFirst.bKeyResults);
		// The text null in the Unit column gives no unit location.
		assertNull(cuFirst.sUnitLocation);
	}

	@Test
	public void coursesAreFoundByNameDefaultAndOrder()
	{
		ProductUnit puProduct = read(HEADER, new String[][] {
			row("TT", "beg", "0", "0", "normal"),
			row("TT", "mid", "1", "1", "normal"),
			row("TT", "alt", "0", "1", "normal")}).findProduct("TT");

		// Short names match regardless of case.
		assertEquals("mid", puProduct.findCourse("MID").sShortName);
		// An unknown name falls back to the default course.
		assertEquals("mid", puProduct.findCourse("none").sShortName);
		// mid is the default and sits at index 1 in row order, since this product is not sorted.
		assertEquals(1, puProduct.findDefaultCourseID());
		// Both courses with CourseOrder 1 come back by long name in row order, and no course has
		// order 2.
		assertEquals(Arrays.asList("mid course", "alt course"), puProduct.findNextCourses(1));
		assertTrue(puProduct.findNextCourses(2).isEmpty());
	}

	@Test
	public void requiredColumnsMustBeThereAndOptionalOnesMayNot()
	{
		String[] sRequired = {"LongProduct", "ShortProduct", "ProductFolder", "LongCourse", "ShortCourse", "CourseFolder", "CourseOrder"};
		// Only the seven required columns are present, so each optional field takes the fallback
		// checked below.
		ProductUnit puProduct = read(sRequired, new String[][] {{"TT product", "TT", "tt", "Beginners", "beg", "begdir", "0"}}).findProduct("TT");
		CourseUnit cuCourse = (CourseUnit)puProduct.alCourses.get(0);
		assertEquals(CourseUnit.COURSE_NORMAL, cuCourse.iType);
		assertEquals(BaseObject.AUDIENCE_ALL, cuCourse.iAudience);
		assertFalse(cuCourse.bKeyResults);
		assertFalse(cuCourse.bDefaultFlag);
		assertNull(cuCourse.sUnitLocation);

		// Each pass leaves out one required column, so the six-name header matches the six cells.
		// Every pass must fail with the "Could not find all" message.
		for (int iLeftOut = 0; iLeftOut < sRequired.length; iLeftOut++)
		{
			ArrayList alHeader = new ArrayList(Arrays.asList(sRequired));
			alHeader.remove(iLeftOut);
			try
			{
				new ProductList().processProduct(new String[] {"a", "b", "c", "d", "e", "f"}, alHeader);
				fail("no exception without " + sRequired[iLeftOut]);
			}
			catch (RuntimeException e)
			{
				assertTrue(e.getMessage(), e.getMessage().startsWith("Could not find all"));
			}
		}
	}

	@Test
	public void sortingAnEmptyListLeavesItEmpty()
	{
		ArrayList alEmpty = new ArrayList();
		// The sort is expected to accept a list with no items.
		QSortAlgorithm.sort(alEmpty);
		assertTrue(alEmpty.isEmpty());
	}
}
