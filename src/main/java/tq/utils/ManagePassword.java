package tq.utils;

import java.io.IOException;

/*************************************************************************************
*                                               
* ManagePassword - obfuscates a cleartext password (Unicode)
* into a string of hex digits and back again.
* Format of an encoded password...
* <3 hex digits of seed><2 hex digits of checksum><hex-coded password>
* with everything after the seed shuffled according to the seed bits.
* 
**************************************************************************************/

public class ManagePassword
{

/**
 * Output is 3 seed digits, then 2 checksum digits, then 2 hex digits per byte of the password's
 * hex-coded form, all upper case. Everything after the seed is shuffled.
 */
public String Encode (String ClearTextPassword)
{

	byte InputBytes[]  		=new byte[1000];
	byte OutputBytes[] 		=new byte[2010];
	byte bc, d[];
	long rbits, rsplit;
	String s;
	int leftptr, rightptr;
	int num_bytes = 0,checksum = 0;
	int i, j;
		
	// randomize bit matrix

	double r =  Math.random();
	// rbits falls in 0..4096. Only its low 12 bits are written out as the three seed digits.
	rbits = Math.round(r*8192);
	rbits = rbits / 2;
	rsplit = rbits;
	
	// ok the standard now is
	// 3 nibbles of bit matrix (lsn first, then rsplit the bits by nibble)
	// 2 nibble of checksum
	// <encoded password>
	
	// 3 nibbles of bit matrix
	InputBytes[2]= (byte) (rsplit %16);
	// Adding 0x37 turns 10..15 into 'A'..'F', and adding 0x30 turns 0..9 into '0'..'9'. For rsplit
	// 677 (0x2A5), bytes 0..2 become "2A5".
	if (InputBytes[2] > 9)
		InputBytes[2] = (byte) (InputBytes[2] + 0x37);
	else
		InputBytes[2] = (byte) (InputBytes[2] + 0x30);
	rsplit = rsplit / 16;
	InputBytes[1]= (byte) (rsplit %16);
	if (InputBytes[1] > 9)
		InputBytes[1] = (byte) (InputBytes[1] + 0x37);
	else
		InputBytes[1] = (byte) (InputBytes[1] + 0x30);
	rsplit = rsplit / 16;
	InputBytes[0]= (byte) (rsplit % 16);
	if (InputBytes[0] > 9)
		InputBytes[0] =(byte)(InputBytes[0] + 0x37);
	else
		InputBytes[0] =(byte)(InputBytes[0] + 0x30);
		
	
	
	// restore the full bit matrix for the shuffle
	rsplit = rbits;
	// and make space for the checksum
	InputBytes[3] = 0;
	InputBytes[4] = 0;
	
	// get the hex-coded Unicode characters into the EncodedBuffer
	try
	{
	// If the conversion fails, d becomes a single zero byte, which encodes as "00".
	d = StringConverter.hexToByte(StringConverter.unicodeToHexString(ClearTextPassword));
	}
	catch (IOException e)
	{
		d = new byte[1];
	}
	
	// Hex digits start after the 5 header bytes. InputBytes has room for 995 digits, so d may hold
	// at most 497 bytes.
	i = 0; j = 5;
	while (i < d.length)
	 {
	 
	
	  bc = (byte)((d[i] >> 4) & 0xF);
	  // convert to ASCII
	  if (bc < 10) bc += 0x30; // numbers
	  else bc = (byte) (bc - 10 + 0x41); // alphas
	  // stash it away
	  InputBytes[j++] = bc;
	  // get low nibble
	  bc = (byte)(d[i] & 0xF);
	  // convert to ASCII
	  if (bc < 10) bc += 0x30; // numbers
	  else bc = (byte) (bc - 10 + 0x41); // alphas
	  // stash it away
	  InputBytes[j++] = bc;
	  i++;
	 }
	
	
	num_bytes = j;
	
	
	// calculate the checksum
	
	// checksum is on full buffer.
	checksum = 0;
	// The checksum covers the seed digits and the password digits. Slots 3 and 4 are still 0 here,
	// and Decode zeroes them the same way before summing.
	for (i=0, j=0; i<num_bytes; i++) checksum += InputBytes[i];
	checksum = (checksum % 251);
	
	// encode in hex
	
	s = Integer.toHexString(checksum);
	j = 3;
	
	// toHexString gives one or two digits for 0..250, so a '0' is added in front to make two.
	for (i=0; i < 2 - s.length(); i++)
	 {
	 	InputBytes[j] = 0x30;
		j++;
	 }
	
	for (i=0; i < s.length(); i++)
	 {
	 	InputBytes[j] = (byte)s.charAt(i);
		j++;
	 }
	
	
	// distribute digits in pattern dictated by rbits
	
	// the seed nibbles are copied unchanged
	OutputBytes[0] = InputBytes[0];
	OutputBytes[1] = InputBytes[1];
	OutputBytes[2] = InputBytes[2];
	// For each byte from index 3, an even rsplit places it at the next free slot on the left and
	// an odd one at the next free slot on the right. Once 13 shifts have emptied rsplit, all
	// remaining bytes go left in order.
	leftptr = 3;						// we start again from where first characters of password begin
	rightptr = num_bytes - 1;			// we start again at the rightmost character
	
	
	// each following byte goes to the left or right end depending on the next bit
	for (i = 3; i < num_bytes; i++)
	 {
	 if (rsplit % 2 == 0) OutputBytes[leftptr++] = InputBytes[i];
	 else OutputBytes[rightptr--] = InputBytes[i];
	 rsplit = rsplit >> 1;
	 }
	
	
	// convert to a string

	s = new String(OutputBytes,0,num_bytes);
	
		
		
		
	// Upper-casing turns the lower-case checksum digits from toHexString into the same 'A'..'F'
	// used elsewhere.
	return s.toUpperCase();

}
	
	
/**
 * Returns "" if any character is not 0-9 or A-F, or if the checksum does not match.
 */
public String Decode (String EncodedPassword)
{

	byte b;
	
	EncodedPassword = EncodedPassword.toUpperCase();
	
	// convert to bytes
	char InputBytes[] = EncodedPassword.toCharArray();
	byte OutputBytes[] = new byte[2010];
	
	for (int k=0; k< InputBytes.length; k++)
	{
		b = (byte)InputBytes[k];
		if (((b>= 0x30)&&(b<=0x39))||((b>=0x41)&&(b<=0x46))) b = 0; // all is well
		else return "";
	}
	
	
	long rbits,rsplit;
	int leftptr, rightptr;
	
	
	
	// randomize bit matrix
	
	// ok the new arrangement is
	// 3 nibbles of bit matrix (lsn first)
	// 2 nibbles of checksum 
	// <encoded password>
	

	if ((byte)InputBytes[0] > 0x39)
			rbits = ((byte)(InputBytes[0])) - 0x41 + 10;
	else	rbits = ((byte)(InputBytes[0])) - 0x30;
	if ((byte)InputBytes[1] > 0x39)
			rbits = (rbits << 4) + (byte)InputBytes[1] - 0x41 + 10 ;
	else	rbits = (rbits << 4) + (byte)InputBytes[1] - 0x30;
	if ((byte)InputBytes[2] > 0x39)
			rbits = (rbits << 4) + (byte)InputBytes[2] - 0x41 + 10 ;
	else	rbits = (rbits << 4) + (byte)InputBytes[2] - 0x30;
	
	rsplit = rbits;
	
	// distribute digits in pattern dictated by rbits
	
	leftptr = 3;						// we start again from where first characters of password begin
	// This reverses Encode's shuffle. Position i takes the next byte from whichever end the same
	// seed bit chose when encoding.
	rightptr = InputBytes.length - 1;	// we start again at the rightmost character
	
	
	int checksum,i;
	
	for (i = 3; i < InputBytes.length;i++) // i is just the loop counter, not the alg counter
	 {
	 if (rsplit % 2 == 0) OutputBytes[i] = (byte)InputBytes[leftptr++];
	 else OutputBytes[i] = (byte)InputBytes[rightptr--];
	 rsplit = rsplit >> 1;
	 }
	
	
	
	// extract checksum (decode hex)
	
	if (OutputBytes[3] > 0x39)
				checksum = OutputBytes[3] - 0x41 + 10;
			else checksum = OutputBytes[3] - 0x30;
			if (OutputBytes[4] > 0x39)
				checksum = (checksum << 4) + OutputBytes[4] - 0x41 + 10;
			else checksum = (checksum << 4) + OutputBytes[4] - 0x30;
	
	
	
	// restore the seed and clear the checksum slots before summing
	
	
	OutputBytes[0] = (byte)InputBytes[0];
	OutputBytes[1] = (byte)InputBytes[1];
	OutputBytes[2] = (byte)InputBytes[2];
	// the checksum
	OutputBytes[4] = 0;
	OutputBytes[3] = 0;
				
	// alg is on full buffer.
	int alg = 0;
	// This must sum the same bytes Encode did: the seed, zeroed checksum slots and password
	// digits.
	for (i=0; i< InputBytes.length; i++) alg += OutputBytes[i];
	alg = (alg % 251);
	
	if (alg != checksum)
	{
		// CHECKSUM ERROR
		return "";
		
	}
	
	// we have our checksum
	// decode the hex digits back into bytes
	
	
	int j;
	// Each pair of hex digits after the 5 header characters yields one byte.
	j = (InputBytes.length - 5) / 2;
	byte d[] = new byte[j];
	String s;
	
	
	for (i=5, j=0;i < InputBytes.length;i+=2)
		{
			b = OutputBytes[i];
			if (b > 0x39) OutputBytes[i] = (byte)(b -0x41 + 10);
			else	OutputBytes[i] = (byte) (b -0x30);
			b = OutputBytes[i+1];
			if (b > 0x39) OutputBytes[i+1] = (byte)(b -0x41 + 10);
			else	OutputBytes[i+1] = (byte) (b -0x30);
			d[j++] = (byte)((OutputBytes[i])*16 + OutputBytes[i+1]);
		}
	
	try
	{
		s =  StringConverter.hexStringToUnicode(StringConverter.byteToHex(d));
	}
	catch (IOException e)
	{
		s = "";
	}
	
	return s;
	}
	
	public static void main(String[] args)
	{
		String s;
		ManagePassword mp = new ManagePassword();
		// Round-trip check. Decode should return "samplepw".
		s = mp.Encode("samplepw");
		s = mp.Decode(s);
	}
	
}
