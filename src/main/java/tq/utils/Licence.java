/*
 * Decodes twenty-hex-digit licence keys into numeric fields and maps product codes to names.
 * Decode first strips the dashes that AddOrnaments adds. It then unscrambles the digits with a
 * three-digit key, verifies a checksum, rejects keys dated after tomorrow and unpacks fixed-width
 * hex fields into a list.
 */
package tq.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Licence
{
	public static final int MODEL_NONE = -1;
	public static final int MODEL_CONCURRENT = 0;
	public static final int MODEL_PAY_BY_USER = 1;

	// add licence line divider
	public String AddOrnaments(String s)
	{
		String p = s;
		if (s.length() != 20)
			return null;
		// Each pass inserts a dash after the next four characters, counting the dashes already
		// added (positions 4, 9, 14, 19), giving five groups of four.
		for (int i = 1; i < 5; i++)
			p = p.substring(0, (i * 4) + i - 1) + "-" + p.substring((i * 4) + i - 1);
		return p;
	}

	// remove licence line divider
	public String RemoveOrnaments(String s)
	{
		// If fewer than twenty hex digits are found, the rest of the buffer stays zero, so the
		// length is still 20 and Decode's digit check rejects it.
		byte[] b = new byte[20];
		s = s.toUpperCase();
		byte c;
		int j = 0;
		for (int i = 0;i < s.length();i++)
		{
			c = (byte)s.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F'))
			{
				b[j++] = c;
				if (j >= 20)
					break;
			}
		}
		return new String(b, 0, 20);
	}

	/**
	 * @return ArrayList of decoded licence fields, or null if the licence is invalid
	 * 		Object get(0) = Number of users
	 *		Object get(1) = Licence generation date
	 *		Object get(2) = Licence expiry length
	 *		Object get(3) = reserved
	 *		Object get(4) = Product Code
	 *		Object get(5) = Model
	 *		Object get(6) = Expiry Type
	 *		Object get(7) = Expiry Amount
	 */
	public ArrayList Decode(String LicenceString)
	{
		ArrayList Res = new ArrayList();
		char[] InputBytes;
		byte[] OutputBytes = new byte[20];
		LicenceString = RemoveOrnaments(LicenceString);
		if (LicenceString.length() != 20)
			return null;
		LicenceString = LicenceString.toLowerCase();
		InputBytes = LicenceString.toCharArray();
		for (int i = 0;i < 20;i++)
		{
			if (InputBytes[i] < '0' || InputBytes[i] > '9')
			{
				if (InputBytes[i] < 'a' || InputBytes[i] > 'f')
					return null;
			}
		}
		//hexidecimal to long
		long rbits;
		// The first three digits form a 12-bit scramble key; 'a0f' gives 10*256 + 15 = 2575.
		if (InputBytes[0] > '9')
			rbits = InputBytes[0]-'a'+10;
		else
			rbits = InputBytes[0]-'0';
		if (InputBytes[1] > '9')
			rbits = (rbits << 4)+InputBytes[1]-'a'+10;
		else
			rbits = (rbits << 4)+InputBytes[1]-'0';
		if (InputBytes[2] > '9')
			rbits = (rbits << 4)+InputBytes[2]-'a'+10;
		else
			rbits = (rbits << 4)+InputBytes[2]-'0';
		//unbisection
		long rsplit = rbits;
		int LeftPtr = 3;
		int RightPtr = 19;
		// Each low bit of the key, lowest first, picks the next digit from the left (0) or from
		// the right end (1) for positions 3 to 19; after twelve shifts the key is zero, so the
		// last five come from the left.
		for (int i = 3;i < 20;i++)
		{
			if (rsplit%2 == 0)
				OutputBytes[i] = (byte)InputBytes[LeftPtr++];
			else
				OutputBytes[i] = (byte)InputBytes[RightPtr--];
			rsplit = rsplit >> 1;
		}
		//retrieve checksum
		int CheckSum;
		// Positions 3 and 4 of the unscrambled digits give a checksum from 0 to 255.
		if (OutputBytes[3] > '9')
			CheckSum = OutputBytes[3]-'a'+10;
		else
			CheckSum = OutputBytes[3]-'0';
		if (OutputBytes[4] > '9')
			CheckSum = (CheckSum << 4)+OutputBytes[4]-'a'+10;
		else
			CheckSum = (CheckSum << 4)+OutputBytes[4]-'0';
		//checksum
		OutputBytes[0] = (byte)InputBytes[0];
		// Key digits are restored and checksum digits zeroed before the character codes are
		// summed.
		OutputBytes[1] = (byte)InputBytes[1];
		OutputBytes[2] = (byte)InputBytes[2];
		OutputBytes[4] = 0;
		OutputBytes[3] = 0;
		int TotalBytes = 0;
		for (int i = 0;i < 20;i++)
			TotalBytes = TotalBytes + OutputBytes[i];
		// The character-code total modulo 251 must equal the checksum, so a checksum from 251 to
		// 255 can never match.
		if (TotalBytes%251 != CheckSum)
			return null;
		//hex to int
		for (int i = 5;i < 20;i++)
		{
			if (OutputBytes[i] > '9')
				OutputBytes[i] = (byte)(OutputBytes[i]-'a'+10);
			else
				OutputBytes[i] = (byte)(OutputBytes[i]-'0');
		}
		int NumUsers = 0;
		// Fields are read four bits per digit, most significant first: 5 digits of users, 4 of
		// generation date, then 2 each of days to expiry, product code and packed flags.
		for (int i = 5;i < 10;i++)
			NumUsers = (NumUsers << 4) + (int)OutputBytes[i];
		int GenDate = 0;
		for (int i = 10;i < 14;i++)
			GenDate = (GenDate << 4) + (int)OutputBytes[i];
		// The generation value holds a year offset as its remainder by 50 and a day of the year as
		// its quotient: 2660 adds 10 years and sets day 53.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2000, 1, 1);
		c.add(Calendar.YEAR,GenDate%50);
		c.set(Calendar.DAY_OF_YEAR, GenDate/50);
		Date GenDate2 = c.getTime();
		DateUtility d = new DateUtility();
		Date TodaysDate = d.Today();
		Calendar t = Calendar.getInstance();
		t.setTime(TodaysDate);
		t.add(Calendar.DAY_OF_MONTH, 1);

		// Reject licences generated after tomorrow.
		if (GenDate2.after(t.getTime()))
		{
			return null;
		}
		int DaysToExpiry = 0;
		for (int i = 14;i < 16;i++)
			DaysToExpiry = (DaysToExpiry << 4) + (int)OutputBytes[i];
		int ProductCode = 0;
		for (int i = 16;i < 18;i++)
			ProductCode = (ProductCode << 4) + (int)OutputBytes[i];
		int EncodedByte = 0;
		for (int i = 18;i < 20;i++)
			EncodedByte = (EncodedByte << 4) + (int)OutputBytes[i];
		// The last byte packs bits 6-7 as expiry type, bits 1-5 as expiry length and bit 0 as
		// model; 197 gives type 3, length 2, model 1.
		int ExpiryType = (EncodedByte / 64)%4;
		int ExpiryLength = (EncodedByte / 2)%32;
		int Model = EncodedByte%2;
		// Slot 3 is always zero, and Model is only ever 0 or 1.
		Res.add(new Integer(NumUsers));
		Res.add(GenDate2);
		Res.add(new Integer(DaysToExpiry));
		Res.add(new Integer(0));
		Res.add(new Integer(ProductCode));
		Res.add(new Integer(Model));
		Res.add(new Integer(ExpiryType));
		Res.add(new Integer(ExpiryLength));
		return Res;
	}

	/**
	 * Prints the divided, stripped and decoded forms of one string on each of 2000 passes.
	 */
	public static void main(String[] args)
	{
		Licence Licence1 = new Licence();
		String s = "";
		DateUtility du = new DateUtility();
		DateUtility.Format(du.Today());
		du.Today();
		int expiry = 0;
		int product = 0;
		int model = 0;
		int maint = 0;
		int i = 0;
		int users = 50000;
		while (i < 2000)
		{
			System.out.println("With " + Licence1.AddOrnaments(s));
			System.out.println("Without " + Licence1.RemoveOrnaments(Licence1.AddOrnaments(s)));
			ArrayList Res = Licence1.Decode(s);
			System.out.println("Decoded " + ((Integer)Res.get(0)).toString() + " " +
				   DateUtility.Format((Date)Res.get(1)) + " " + ((Integer)Res.get(2)).toString()+
				   " "+((Integer)Res.get(3)).toString()+ " " + ((Integer)Res.get(4)).toString()+ " " +
				   ((Integer)Res.get(5)).toString());
			i++;
			users++;
			expiry++;
			product++;
			model++;
			maint++;
		}
	}

	/**
	 * Index i names product code i+1 and lines up with the same index in ShortProductNames.
	 */
	private final String[]	LongProductNames =
	{
		"English Typequick Professional",
		"English Typequick For Students",
		"Skill Evaluator",
		"Japanese Typequick Professional",
		"Japanese Typequick For Students",
		"US Typequick Professional",
		"US Typequick For Students",
		"Spanish Typequick Professional",
		"Spanish Typequick For Students",
		"e-type",
		"e-type For Students",
		"Tool Factory Keyboarding Skills",
		"Tool Factory Keyboarding Adventure",
		"Tool Factory Keyboarding Skills en Espanol",
		"Tool Factory Keyboarding Adventure en Espanol",
		"Japanese Skill Evaluator",
		"Spanish Skill Evaluator",
		"US Skill Evaluator",
		"Tool Factory Skill Evaluator",
		"Tool Factory Skill Evaluator en Espanol",
		"e-type Skill Evaluator",
		"typaz"
	};


	/**
	 * Zero, negative codes and codes beyond the list give 'Unknown (n)'; for example 40 gives
	 * 'Unknown (40)'.
	 */
	public String ProductCodeToLongString(int ProductCode)
	{
		// Product codes are 1-based indexes into the name list.
		if (ProductCode > 0 && ProductCode <= LongProductNames.length)
			return LongProductNames[ProductCode -1];
		else
			return "Unknown (" + Integer.toString(ProductCode) + ")";
	}

	private final String[]	ShortProductNames =
	{
		"ELTT",
		"ETFS",
		"ESKE",
		"JLTT",
		"JTFS",
		"ULTT",
		"UTFS",
		"SLTT",
		"STFS",
		"BLTT",
		"BTFS",
		"TLTT",
		"TTFS",
		"XLTT",
		"XTFS",
		"JSKE",
		"SSKE",
		"USKE",
		"TSKE",
		"XSKE",
		"BSKE",
		"PLTT"
	};


	public String ProductCodeToShortString(int ProductCode)
	{
		// Product codes are 1-based indexes into the name list.
		if (ProductCode > 0 && ProductCode <= ShortProductNames.length)
			return ShortProductNames[ProductCode -1];
		else
			return "Unknown (" + Integer.toString(ProductCode) + ")";
	}

	public String ShortStringToLongString(String ShortProduct)
	{
		if(ShortProduct != null)
		{
			// Matching ignores case and returns the long name at the same position; a null or
			// unmatched code gives plain 'Unknown' without the code.
			for(int i = 0; i < ShortProductNames.length; i++)
			{
				if((ShortProductNames[i]).compareToIgnoreCase(ShortProduct) == 0)
					return ProductCodeToLongString(i+1);
			}
		}
		return "Unknown";
	}
}
