/*
 * Builds a list of products, each holding courses, from rows of values read through a list of
 * column names. processProduct finds or creates the row's product by short name and appends one
 * course built from the same row. sortProductCourses is meant to run after all rows are loaded: it
 * sorts each product's courses and then sets their first and last flags.
 */
package tq.utils;

import java.util.ArrayList;

public class ProductList
{
	// Data Members
	public ArrayList alProducts = new ArrayList();
	public static String CurrProductShortName;
	public static String CurrCourseShortName;

	// Methods
	public ProductUnit addProduct( String sDisplayName, String sShortName, String sLocation )
	{
		ProductUnit newProduct = new ProductUnit( sDisplayName, sShortName, sLocation );
		alProducts.add( newProduct );
		return newProduct;
	}

	/**
	 * Matching ignores case and returns the earliest matching product's index; a null name or no
	 * match gives -1.
	 */
	public int findProductID( String sShortName )
	{
		if (sShortName != null)
		{
			for (int iIndex = 0; iIndex < alProducts.size(); iIndex++)
			{
				ProductUnit aProduct = (ProductUnit)alProducts.get( iIndex );
				if (aProduct.sShortName.equalsIgnoreCase( sShortName ))
					return iIndex;
			}
		}
		return -1;
	}

	public ProductUnit findProduct( String sShortName )
	{
		if (sShortName != null)
		{
			for (int iIndex = 0; iIndex < alProducts.size(); iIndex++)
			{
				ProductUnit aProduct = (ProductUnit)alProducts.get( iIndex );
				if (aProduct.sShortName.equalsIgnoreCase( sShortName ))
					return aProduct;
			}
		}
		return null;
	}

	/**
	 * Every miss, including a null name, logs a severe message before returning -1, so optional
	 * columns missing in processProduct are logged too.
	 */
	private int findColumn( ArrayList alColumns, String sColumnName )
	{
		if (sColumnName != null)
		{
			for (int iIndex = 0; iIndex < alColumns.size(); iIndex++)
			{
				String sName = (String)alColumns.get( iIndex );
				if (sName.equalsIgnoreCase( sColumnName ))
					return iIndex;
			}
		}
		TQDebug.TQLogger.severe( "Unable to find column: "+sColumnName );
		return -1;
	}

	/**
	 * A later row whose short product name matches an existing product in any case reuses that
	 * product, so the row's product display name and folder are ignored. Example: rows with
	 * ShortProduct ab and then AB give one product with two courses.
	 */
	public void processProduct( String[] slValues, ArrayList alColumns )
	{
		// Find Product Columns
		int iDisplayname = findColumn( alColumns, "LongProduct" );
		int iShortname = findColumn( alColumns, "ShortProduct" );
		int iFoldername = findColumn( alColumns, "ProductFolder" );

		// Check for Product Columns
		if (-1 == iDisplayname || -1 == iShortname || -1 == iFoldername)
			throw new RuntimeException( "Could not find all product columns." );

		// Extract Product Info
		String sDisplayname = slValues[ iDisplayname ];
		String sShortname = slValues[ iShortname ];
		String sFoldername = slValues[ iFoldername ];
		ProductUnit aProduct = findProduct( sShortname );
		if (null == aProduct)
			aProduct = addProduct( sDisplayname, sShortname, sFoldername );

		// Find Course Columns
		int iCourseDisplayname = findColumn( alColumns, "LongCourse" );
		// Only display name, short name, folder and order are required among the course columns;
		// the others fall back to null or false below.
		int iCourseShortname = findColumn( alColumns, "ShortCourse" );
		int iCourseFoldername = findColumn( alColumns, "CourseFolder" );
		int iUnitLocation = findColumn( alColumns, "Unit" );
		int iDefaultFlag = findColumn( alColumns, "DefaultCourseFlag" );
		int iCourseOrder = findColumn( alColumns, "CourseOrder" );
		int iCourseType = findColumn( alColumns, "CourseType" );
		int iAudience = findColumn( alColumns, "Audience" );
		int iKeyResults = findColumn( alColumns, "KeyResults" );

		// Check for Course Columns
		if (-1 == iCourseDisplayname || -1 == iCourseShortname || -1 == iCourseFoldername || -1 == iCourseOrder)
			throw new RuntimeException( "Could not find all course columns." );

		// Extract Course Info
		String sCourseDisplayname = slValues[ iCourseDisplayname ];
		String sCourseShortname = slValues[ iCourseShortname ];
		String sCourseFoldername = slValues[ iCourseFoldername ];
		String sUnitLocation = null;
		if (-1 != iUnitLocation)
			sUnitLocation = slValues[ iUnitLocation ];
		boolean bDefaultFlag = false;
		if (-1 != iDefaultFlag)
		{
			String sDefaultFlag = slValues[ iDefaultFlag ];
			// Only the exact text 1 sets the flag; true or a padded 1 leaves it false.
			bDefaultFlag = sDefaultFlag.equals("1");
		}
		String sCourseOrder = slValues[ iCourseOrder ];
		// A course order that is not an integer throws NumberFormatException out of this method.
		int iOrder = Integer.parseInt(sCourseOrder);
		String sType = null;
		if (-1 != iCourseType)
			sType = slValues[ iCourseType ];
		String sAudience = null;
		if (-1 != iAudience)
			sAudience = slValues[ iAudience ];
		String sKeyResults = null;
		if (-1 != iKeyResults)
			sKeyResults = slValues[ iKeyResults ];

		aProduct.addCourse( sCourseDisplayname, sCourseShortname, sCourseFoldername, sUnitLocation, bDefaultFlag, iOrder, sType, sAudience, sKeyResults );
	}

	public void sortProductCourses()
	{
		for (int iIndex = 0; iIndex < alProducts.size(); iIndex++)
		{
			ProductUnit aProduct = (ProductUnit)alProducts.get( iIndex );
			aProduct.sortCourses();
			aProduct.fixupCourseFlags();
		}
	}
};
