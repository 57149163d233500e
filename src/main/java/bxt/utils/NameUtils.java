/*
 * Builds and takes apart names in two notations: JavaBean accessor names from field names, dotted
 * versus slash-separated class names, JVM method and type descriptors with their array dimensions,
 * and string keys that join a class to a method signature. getMethodSg feeds getMethodKey to form
 * such a key, while getTypeIdFromClassQn and getClassQnFromTypeId convert between dotted names and
 * type descriptors.
 */
package bxt.utils;

public class NameUtils {
	private static final NameUtils instance = new NameUtils();

	private NameUtils() {
	}

	public static NameUtils instance () {
		return instance;
	}

	public String getGetMethodNm(final String fieldNm) {
		StringBuilder builder = new StringBuilder();
		// Only the first character is capitalised and the rest is kept, so "name" becomes
		// "getName"; an empty field name throws StringIndexOutOfBoundsException.
		builder.append("get")
		.append(Character.toUpperCase(fieldNm.charAt(0)))
		.append(fieldNm.substring(1, fieldNm.length()));
		return builder.toString();
	}

	public String getSetMethodNm(final String fieldNm) {
		StringBuilder builder = new StringBuilder();
		builder.append("set")
		.append(Character.toUpperCase(fieldNm.charAt(0)))
		.append(fieldNm.substring(1, fieldNm.length()));
		return builder.toString();
	}

	public String getIsMethodNm(final String fieldNm) {
		StringBuilder builder = new StringBuilder();
		builder.append("is")
		.append(Character.toUpperCase(fieldNm.charAt(0)))
		.append(fieldNm.substring(1, fieldNm.length()));
		return builder.toString();
	}

	public String getFieldNm(final String methodNm) {
		// The prefix is stripped without lowercasing, so "getName" gives "Name"; a name without
		// get, set or is returns null.
		if (methodNm.startsWith("get") || methodNm.startsWith("set")) {
			return methodNm.substring(3);
		} else if (methodNm.startsWith("is")) {
			return methodNm.substring(2);
		} else {
			return null;
		}
	}

	public String getClassQn(final String classNm) {
		return classNm.replaceAll("/", ".");
	}

	public String getClassNm(final String classQn) {
		return classQn.replace(".", "/");
	}

	public final String getMethodSg(final String methodNm, final String methodDc) {
		// Only methodNm has its slashes turned into dots, and the descriptor is cut after its ')',
		// so "run" with "(I)V" gives "run(I)".
		return methodNm.replaceAll("/", ".") + extractParameterFromMethodDesc(methodDc);
	}

	public final String extractParameterFromMethodDesc(String desc) {
		// Keeps everything up to and including the first ')', dropping the return type; a
		// descriptor with no ')' is returned unchanged.
		for (int i = 0 ; i < desc.length() ; i++) {
			if (desc.charAt(i) == ')' ) {
				desc = desc.substring(0, i+1);
				break;
			}
		}
		return desc;
	}

	public  String getMethodKey(final String classQn, final String methodSg) {
		StringBuilder builder = new StringBuilder();
		builder.append(classQn).append("@").append(methodSg);
		return builder.toString();
	}

	public String getReturnDc(final String methodDc) {
		// lastIndexOf returns -1 when there is no ')', so startIndex becomes 0 and the whole
		// string is returned.
		int startIndex = methodDc.lastIndexOf(")")+1;
		return methodDc.substring(startIndex, methodDc.length());
	}

	public String createTestUnitName(final String classQn, final String methodNm) {
		// Only the segment after the last dot is kept, so "a.b.C" with "run" gives "C@run".
		String[] tokens = classQn.split("[.]");
		String classNameOnly = tokens[tokens.length-1];
		return classNameOnly+"@"+methodNm;
	}

	public String createTestUnitName(final String methodKey) {
		String tokens[] = methodKey.split("[.]");
		String unitName = tokens[tokens.length-1];
		
		return unitName;
	}
	
	public String getTypeIdFromClassQn(final String classQn) {
		if (! ClassUtils.instance().isPrimitiveClassNm(classQn)) {
			StringBuilder builder = new StringBuilder();
			// A non-primitive name such as "java.lang.String" becomes "Ljava/lang/String;", while
			// primitive names are looked up in ClassUtils.NAME2DESC.
			builder.append("L").append(getClassNm(classQn)).append(";");
			return builder.toString();
		} else {
			return ClassUtils.NAME2DESC.get(classQn);
		}
	}

	public String getClassQnFromTypeId(final String typeId) {
		StringBuilder builder = new StringBuilder();
		int charCount = 0;
		for (int ix = 0 ; ix < typeId.length() ; ix++) {
			// charCount covers the kept characters plus a dropped leading L, so an L is dropped
			// only before anything else has been kept; '[' and ';' are skipped without counting.
			// "[Ljava/lang/String;" gives "java.lang.String", and "[[I" gives "I".
			if (typeId.charAt(ix) == 'L' && charCount == 0) {
				// ignore
				charCount++;
			} else if (typeId.charAt(ix) == '/') {
				builder.append('.');
				charCount++;
			} else if (typeId.charAt(ix) != '[' && typeId.charAt(ix) != ';') {
				builder.append(typeId.charAt(ix));
				charCount++;
			}
		}
		return builder.toString();
	}
	
	public int getDimFromTypeId(final String typeId) {
		int dim = 0;
		int ix = 0;
		// Counts the leading '[' characters, so "[[I" gives 2; a string made only of '[' runs past
		// its end and throws StringIndexOutOfBoundsException.
		while(typeId.charAt(ix++) == '[') {
			dim++;
		}
		return dim;
	}
	
	public String getArrayCharacters(final String classNm) {
		int position = 0;
		
		while (classNm.charAt(position) == '[') {
			position++;
		}
		
		// Splits at the same point as removeArrayCharacter: for "[[I" this returns "[[" and that
		// method returns "I".
		return classNm.substring(0, position);
	}
	
	public String removeArrayCharacter(final String classNm) {
		int position = 0;
		
		while (classNm.charAt(position) == '[') {
			position++;
		}
		
		return classNm.substring(position, classNm.length());
		
	}
	
	public int getDimFromArrayCharacters(final String arrayCharacters) {
		int dim = 0;
		
		// Counts every '[' in the string, not just the leading ones.
		for (int ix = 0 ; ix < arrayCharacters.length() ; ix ++) {
			if (arrayCharacters.charAt(ix) == '[') {
				dim++;
			}
		}
		
		
		return dim;
	}
	
}
