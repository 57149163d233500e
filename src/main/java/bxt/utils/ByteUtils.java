package bxt.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;

/**
 * Stateless byte and hex conversion helpers reached through a single shared instance.
 */
public class ByteUtils {
	
	private static final ByteUtils instance = new ByteUtils();
	
	private ByteUtils() {
	}
	
	public static ByteUtils instance() {
		return instance;
	}
	
	//byte to integer.
	public int byte2int(byte b) {
		// Masks off sign extension so byte -1 gives 255, not -1.
		return b & 0xff;
	}
	
	//integer to byte array.
	public byte[] intTo4byte(int value) {
		byte[] buffer = new byte[4];
		// Big-endian: the most significant byte goes first, so 0x01020304 gives {1,2,3,4}.
		buffer[0] = (byte)((value>>>24) & 0xff);
		buffer[1] = (byte)((value>>>16) & 0xff);
		buffer[2] = (byte)((value>>>8) & 0xff);
		buffer[3] = (byte)(value & 0xff);
		
		return buffer;
	} 
	
	//integer to byte array.
	public byte[] intTo3byte(int value) {
		byte[] buffer = new byte[3];
		// Keeps only the low 24 bits; higher bits of value are dropped without error.
		buffer[0] = (byte)((value>>>16) & 0xff);
		buffer[1] = (byte)((value>>>8) & 0xff);
		buffer[2] = (byte)(value & 0xff);
		
		return buffer;
	} 
	
	//integer to byte array.
	public byte[] intTo2byte(int value) {
		byte[] buffer = new byte[2];
		// Keeps only the low 16 bits, so 0x12345 gives {0x23,0x45}.
		buffer[0] = (byte)((value>>>8) & 0xff);
		buffer[1] = (byte)(value & 0xff);
		
		return buffer;
	} 
	
	//byte array to integer.
	public int byteToInt(byte data[]) {
		int valuePerByte = 0;
		int totalValue = 0;
		int byteDegree = 0;
		
		// Reads big-endian from the last byte up; arrays longer than 4 bytes wrap, because int
		// shifts only use the low five bits of the count.
		for (int ix = data.length-1; ix>=0; ix--) {
			valuePerByte = data[ix] & 0xff;
			totalValue += (valuePerByte<<byteDegree);
			byteDegree += 8;
		}
		
		return totalValue;
	}
	
	//let byte to be filled up a temp that the size is size.
	public byte[] getNewBytes(byte b, int size) {
		byte temp[] = new byte[size];
		for (int ix = 0; ix < size; ix++) {
			temp[ix] = b;
		}
		return temp;
	}
	
	//concat two bytes to one byte like addString function.
	public byte[] concatByte(byte[] rear, byte[] tail) throws IOException {
		// Result holds rear first, then tail; either being null throws NullPointerException.
		byte[] temp = new byte[rear.length + tail.length];
		System.arraycopy(rear, 0, temp, 0, rear.length);
		System.arraycopy(tail, 0, temp, rear.length, tail.length);
		return temp;
	}
	
	//let byte to be splited from specified initialPoint to specified length of string.
	public byte[] subByte(byte[] bytes, int offset, int len) throws IOException {
		// Rejects a range running past the end; a negative offset or len is not caught here and
		// fails in arraycopy or the allocation.
		if ((bytes.length - (offset + len)) < 0) {
			throw new IOException("offset value larger than length value in subByte function.");
		}
		byte[] temp = new byte[len];
		System.arraycopy(bytes, offset, temp, 0, len);
		return temp;
	}
	
	//get byte from integer, while length large more. and while value's length large more than length, will be throw exception.
	//and, so, the charSetName like "ascii", "utf-8", "ksc5601" and so many.
	public byte[] getByteFromIntLeftPadZero(int value, int length, String charSetName) throws UnsupportedEncodingException {
	
		String tempString = Integer.toString(value);
	
		byte[] tempByte = tempString.getBytes(charSetName);
	
		// Value digits are right-aligned and the front is filled with the charset's bytes for "0",
		// so 42 at length 5 in ascii gives "00042".
		if (tempByte.length <= length) {
			byte[] returnByte = new byte[length];
	
			for (int ix = 0, iz = 0; ix < length; ix++) {
				// Stops once every digit byte is placed.
				if (iz >= tempByte.length) {
					break;
				}
				if (ix >= length - tempByte.length) {
					returnByte[ix] = tempByte[iz++];
				} else {
					byte[] zeroByte = "0".getBytes(charSetName);
	
					// A multi-byte "0" fills several slots and advances ix in step; ix-- undoes the
					// last step, since the outer ix++ adds it again.
					if (zeroByte.length > 1) {
						for (int iy = 0; iy < zeroByte.length && ix < length; iy++, ix++) {
							returnByte[ix] = zeroByte[iy];
						}
						ix--;
					} else {
						returnByte[ix] = zeroByte[0];
					}
				}
			}
			return returnByte;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("input value [").append(value).append("] overflowed input length [").append(length).append("].");
		// Raised when the encoded digits, including any minus sign, are longer than length.
		throw new IndexOutOfBoundsException(sb.toString());
	}	
	
	//byte array to one string.
	public String byte2hexOne(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
	    for(int ix = 0; ix < bytes.length; ix++) {
	        // No zero padding and sign-extended bytes, so 0x05 gives "5" and -1 gives "ff" only
	        // because %x on a Byte prints its two's complement byte.
	        sb.append(String.format("%x", bytes[ix]));
	    }
	    return sb.toString();
	}
	
	//byte array to numberic string type.
	public String byte2hex(byte[] bytes) {
		// Null gives an empty string instead of throwing.
		if (bytes == null) {
			return "";
		}
	    return byte2hex(bytes, bytes.length);
	}
	
	//byte array to numberic string type.
	public String byte2hex(byte[] bytes, int bytesLen) {
		if (bytes == null) {
			return "";
		}
	    StringBuilder sb = new StringBuilder();
	    for(int ix = 0; ix < bytesLen; ix++) {
	        // Each byte becomes exactly two lowercase hex digits, so {1,-1} gives "01ff".
	        sb.append(StringUtils.instance().leftPadZero(Integer.toHexString(bytes[ix]&0xff), 2));
	    }
	    return sb.toString();
	}
	
	//byte array to numberic string type. with space.
	public String byte2hexWithSpace(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
	    return byte2hexWithSpace(bytes, bytes.length);
	}
	
	//byte array to numberic string type. with space.
	public String byte2hexWithSpace(byte[] bytes, int bytesLen) {
		if (bytes == null) {
			return "";
		}
	    StringBuilder sb = new StringBuilder();
	    for(int ix = 0; ix < bytesLen; ix++) {
	        sb.append(StringUtils.instance().leftPadZero(Integer.toHexString(bytes[ix]&0xff), 2));
	        // A space also follows the last byte.
	        sb.append(' ');
	    }
	    return sb.toString();
	}
	
	//hex to byte array.
	public byte[] hex2byte(String hex) throws IOException{
	    ByteArrayOutputStream bos =new ByteArrayOutputStream();
	    
	    // Expects an even length; an odd length throws StringIndexOutOfBoundsException on the last
	    // pair.
	    for(int ix = 0; ix < hex.length(); ix += 2){
	        bos.write(Short.valueOf(hex.substring(ix, ix + 2), 16).byteValue());
	    }
	    return bos.toByteArray();
	}
	
	//hex to byte array.
	public byte[] hex2byte(String hex, int hexLen) {
	    ByteArrayOutputStream bos =new ByteArrayOutputStream();
	    
	    // hexLen counts characters, not bytes, and must not exceed hex.length().
	    for(int ix = 0; ix < hexLen; ix += 2){
	        bos.write(Short.valueOf(hex.substring(ix, ix + 2), 16).byteValue());
	    }
	    return bos.toByteArray();
	}
	
	//integer to hex string.
	public String int2hex(int value) {
		return Integer.toHexString(value);
	} 
	
	//integer to byte array.
	public byte[] int2byte(int value) {
		// Goes through a hex string so negatives come out as a five-byte positive, and 255 gives
		// {0,-1} with a sign byte.
		return new BigInteger(int2hex(value), 16).toByteArray();
	} 
	
	public boolean bytesCompare(byte[] first, byte[] second) {
	    // Null for either argument throws NullPointerException.
	    int firstLen = first.length;
	    int secondLen = second.length;
	    if(firstLen != secondLen)
	        return false;
	    for(int ix = 0; ix < firstLen; ix++) {
	    	if (first[ix] != second[ix]) {
	    		return false;
	    	}
	    }
	    return true;
	}
	
	//byte array to integer.
	public int byte2int (byte[] bytes) throws IOException{
	    // Unsigned big-endian; beyond 4 bytes the oldest bytes shift out of the int.
	    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
	    
	    int numOfByte = bytes.length;
	    int result = 0;
	    
	    for(int ix=0;ix<numOfByte;ix++){
	        result = result << 8;
	        result += dis.readUnsignedByte();
	    }
	    return result;
	}
	
	//byte array to long.
	public long byte2long (byte[] bytes) throws IOException{
	    // Same as byte2int but keeps up to 8 bytes before overflowing.
	    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
	    
	    int numOfByte = bytes.length;
	    long result = 0;
	    
	    for(int ix=0;ix<numOfByte;ix++){
	        result = result << 8;
	        result += dis.readUnsignedByte();
	    }
	    return result;
	}
	
	//long to hex string.
	public String long2hex(long value) {
		return Long.toHexString(value);
	}
	//long to byte array.
	public byte[] long2byte(long value, int bytesLength) throws IOException {
		// A leading sign byte from BigInteger counts toward the length, so 255 needs bytesLength
		// 2; negatives always overflow 8 bytes.
		byte[] bytes = new BigInteger(long2hex(value), 16).toByteArray();
		byte[] result = getNewBytes((byte) 0, bytesLength);
		if (bytes.length <= bytesLength) {
			// Right-aligns into a zero-filled buffer, so 1 with length 4 gives {0,0,0,1}.
			System.arraycopy(bytes, 0, result, (bytesLength - bytes.length), bytes.length);
			return result;
		} else {
			throw new IOException("long value overflow.");
		}
	} 
	
	//long to byte array.
	public byte[] long2byte(long value) {
		return new BigInteger(long2hex(value), 16).toByteArray();
	} 
	
	//hex string to long.
	public long hex2long(String hex) {
		// Accepts only values up to Long.MAX_VALUE; "ffffffffffffffff" throws
		// NumberFormatException.
		return Long.valueOf(hex, 16);
	}

	//print internal bytes with packet format. like whireshark hex data.
	public String printHex(byte[] bytes) throws IOException {
		return printHex(bytes, 16, 
				true, 
				false, 0, 
				false,
				Charset.defaultCharset().name());
	}
	
	//print internal bytes with packet format. like whireshark hex data.
	public String printHex(byte[] bytes, String valueCharset) throws IOException {
		return printHex(bytes, 16, 
				true, 
				false, 0, 
				true,
				valueCharset);
	}
	
	//print internal bytes with packet format. like whireshark hex data.
	public String printHex(byte[] bytes, int bytesPerLine, 
			boolean isPrintLineNumber, 
			boolean isPrintHead, int printHeadPerLine, 
			boolean isPrintValue, String valueCharset) throws IOException {
		
	    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
	    StringBuilder sb = new StringBuilder();
	    
	    int bytesLen = bytes.length;
	    // One extra row handles the remainder; when the length is an exact multiple it stays empty
	    // and prints nothing.
	    int lineCount = (bytesLen / bytesPerLine) + 1;
	    int bytesLastLine = (bytesLen % bytesPerLine);
	    String temp;
	    int value;
	    byte[] lineValue = null;
	    
	    if (isPrintValue) {
	    	lineValue = new byte[bytesPerLine];
	    }
	    
	    for (int ix = 0 ; ix < lineCount; ix++) {
	    	int bytesPrintLen = ((ix + 1) == lineCount) ? bytesLastLine : bytesPerLine;
	    	
	    	// printHeadPerLine 0 turns the header off and avoids a modulo by zero.
	    	if (printHeadPerLine != 0
	    			&& (ix % printHeadPerLine) == 0 
	    			&& isPrintHead) {
	    		
	    		if (isPrintLineNumber) {
	    			sb.append("       >| ");
	    		}
	    		sb.append(printHead(bytesPrintLen, bytesPerLine, isPrintValue, valueCharset));
	    	}

	    	// Offset is the decimal byte position, left padded to eight characters then "| ".
	    	temp = "00000000" + (ix * bytesPerLine) + "| ";
	    	
	    	if (bytesPrintLen > 0
	    			&& isPrintLineNumber) {
	    		sb.append(temp.substring(temp.length() - 10));	    		
	    	}
	    
	    	for (int iy = 0; iy < bytesPrintLen; iy++) {
	    		value = dis.readUnsignedByte();
		        temp = "00" + Integer.toHexString(value);
		        sb.append(temp.substring(temp.length() - 2));
		        if (isPrintValue) {
		        	// lineValue is reused between rows; only the first bytesPrintLen slots are
		        	// current.
		        	lineValue[iy] = (byte)value;
		        }
		        if ((iy + 1) < bytesPrintLen) {
		        	sb.append(" ");	        	
		        }
		        if ((iy + 1) == bytesPrintLen) {
		        	if (isPrintValue) {
		        		// Text column is appended after the last byte of a row.
		        		sb.append(printValue(lineValue, bytesPrintLen, valueCharset, bytesPerLine));	        		
		        	}
		        	sb.append("\n"); 
		        }
	    	}
	    }
	    return sb.toString();
	}

	private String printValue(byte[] value, int bytesPrintLen, String charSetName, int bytesPerLine)
			throws UnsupportedEncodingException, IOException {
		StringBuilder sb = new StringBuilder();
		// Pads a short final row by three columns per missing byte so the text column lines up.
		int lineGap = bytesPerLine - bytesPrintLen;
		for (int ix = 0; ix < lineGap; ix++) {
			sb.append("   ");
		}
		sb.append(" [");
		for (int ix = 0; ix < value.length; ix++) {
			// Replaces LF and CR with '.' so a row stays on one line; this edits the shared
			// buffer.
			if (value[ix] == 10 || value[ix] == 13) {
				value[ix] = 46;
			}
		}
		sb.append(new String(subByte(value, 0, bytesPrintLen), charSetName));
		sb.append("]");
		return sb.toString();
	}

	private String printHead(int bytesPrintLen, int bytesPerLine, boolean isPrintValue, String valueCharset) {
		StringBuilder sb = new StringBuilder();
		
		int lineGap = bytesPerLine - bytesPrintLen;
		
		for (int iy = 0; iy < bytesPrintLen; iy++) {
			// Column indices are padded so each takes three characters like a hex byte, up to
			// index 99.
			if (iy < 10) {
        		sb.append(Integer.toString(iy));
        		sb.append("  ");
        	} else if (iy < 100){
        		sb.append(Integer.toString(iy));
        		sb.append(" ");
        	} else {
        		sb.append(Integer.toString(iy));
        	}
		}
		
		if (isPrintValue) {
			for (int ix = 0; ix < lineGap; ix++) {
				sb.append("   ");
			}
			sb.append("<");
			sb.append(valueCharset);
			sb.append(">");
		}
		
        sb.append("\n"); 
		return sb.toString();
	}
	
}
