/*
 * Converts between the JVM's one-letter primitive descriptors, primitive keywords, Class objects
 * and wrapper classes through constant maps, and turns class-file access-flag masks into readable
 * text. Flag rendering runs in three steps: an ENUM_ACCESS_FLAGS ordinal indexes the parallel
 * ACCESS_FLAG_VALUES and ACCESS_FLAG_STRINGS arrays, build tests that one bit and appends its
 * name, and each get*AccessFlag method calls build in a fixed order for only the flags valid in
 * its context. Other helpers read one header byte of a class file, pick a class loader by
 * fallback, and derive dotted class names from file and jar entry paths.
 */
package bxt.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.jar.JarEntry;

public class ClassUtils {
	/**
	 * Built eagerly when the class initializes, so instance() needs no locking and returns this
	 * one object; the private constructor prevents any other instance.
	 */
	private static final ClassUtils instance = new ClassUtils();

	private ClassUtils() {    	
    }
	
    public static ClassUtils instance() {
    	return instance;
    }	
    
    
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// static declare ///////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    //primitive type list. boolean byte char short int float long double void
    public static final String DESC_BOOLEAN = "Z";
    /**
     * Each keyword is paired with its JVM descriptor letter, and these pairs seed the lookup maps
     * below, so changing one changes every map built from it.
     */
    public static final String PRIMITIVE_BOOLEAN = "boolean";

    public static final String DESC_BYTE = "B";
    public static final String PRIMITIVE_BYTE = "byte";
    
    public static final String DESC_CHAR = "C";
    public static final String PRIMITIVE_CHAR = "char";
    
    public static final String DESC_SHORT = "S";
    public static final String PRIMITIVE_SHORT = "short";
    
    public static final String DESC_INT = "I";
    public static final String PRIMITIVE_INT = "int";
    
    public static final String DESC_FLOAT = "F";
    public static final String PRIMITIVE_FLOAT = "float";
    
    /**
     * Long takes "J" because "L" opens object-type descriptors such as Ljava/lang/String; in the
     * JVM descriptor grammar.
     */
    public static final String DESC_LONG = "J";
    public static final String PRIMITIVE_LONG = "long";
    
    public static final String DESC_DOUBLE = "D";
    public static final String PRIMITIVE_DOUBLE = "double";
    
    /**
     * Void appears only in NAME2DESC, DESC2NAME and DESC2CLASS, so "V" or "void" misses in
     * PRIMITIVES, DESC2WRAPPER, DESC2PRIMNAME and NAME2PRIMTYPE. PRIMITIVES matches a String or an
     * Integer, so test a char as an int, e.g. (int) 'I' is 73; a boxed Character never matches.
     */
    public static final String DESC_VOID = "V";
    public static final String PRIMITIVE_VOID = "void";
    
    //return type is java.util.Map
    public static final Map<String, String> NAME2DESC = MapUtils.instance().convert(
    		new Object[][] { { PRIMITIVE_BOOLEAN, DESC_BOOLEAN }, 
    						 { PRIMITIVE_BYTE, DESC_BYTE },
    		                 { PRIMITIVE_CHAR, DESC_CHAR }, 
    		                 { PRIMITIVE_SHORT, DESC_SHORT }, 
    		                 { PRIMITIVE_INT, DESC_INT },
    		                 { PRIMITIVE_FLOAT, DESC_FLOAT }, 
    		                 { PRIMITIVE_LONG, DESC_LONG }, 
    		                 { PRIMITIVE_DOUBLE, DESC_DOUBLE },
    		                 { PRIMITIVE_VOID, DESC_VOID }});

    //return type is java.util.Map
    public static final Map<String, String> DESC2NAME = MapUtils.instance().convert(
    		new Object[][] { { DESC_BOOLEAN, PRIMITIVE_BOOLEAN }, 
    						 { DESC_BYTE, PRIMITIVE_BYTE },
    		                 { DESC_CHAR, PRIMITIVE_CHAR }, 
    		                 { DESC_SHORT, PRIMITIVE_SHORT }, 
    		                 { DESC_INT, PRIMITIVE_INT },
    		                 { DESC_FLOAT, PRIMITIVE_FLOAT }, 
    		                 { DESC_LONG, PRIMITIVE_LONG }, 
    		                 { DESC_DOUBLE, PRIMITIVE_DOUBLE },
    		                 { DESC_VOID, PRIMITIVE_VOID }});
    
    //return type is java.util.Map
    public static final Map<String, Class<?>> DESC2CLASS = MapUtils.instance().convert(
    		new Object[][] { { DESC_BOOLEAN, Boolean.TYPE }, 
    						 { DESC_BYTE, Byte.TYPE },
    		                 { DESC_CHAR, Character.TYPE }, 
    		                 { DESC_SHORT, Short.TYPE }, 
    		                 { DESC_INT, Integer.TYPE },
    		                 { DESC_FLOAT, Float.TYPE }, 
    		                 { DESC_LONG, Long.TYPE }, 
    		                 { DESC_DOUBLE, Double.TYPE },
    		                 { DESC_VOID, Void.TYPE }});
    
    //descriptor strings and their first chars as Integer code points.
    public static final Collection<Object> PRIMITIVES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(

    		DESC_BOOLEAN, DESC_BYTE, DESC_CHAR, DESC_SHORT,
            DESC_INT, DESC_FLOAT, DESC_LONG, DESC_DOUBLE,
            
            Integer.valueOf(DESC_BOOLEAN.charAt(0)), Integer.valueOf(DESC_BYTE.charAt(0)),
            Integer.valueOf(DESC_CHAR.charAt(0)), Integer.valueOf(DESC_SHORT.charAt(0)),
            Integer.valueOf(DESC_INT.charAt(0)), Integer.valueOf(DESC_FLOAT.charAt(0)),
            Integer.valueOf(DESC_LONG.charAt(0)), Integer.valueOf(DESC_DOUBLE.charAt(0))
            )));

    //wrapper
    public static final Map<String, Class<?>> DESC2WRAPPER = MapUtils.instance().convert(
    		new Object[][] { { DESC_BOOLEAN, Boolean.class }, 
    						 { DESC_BYTE, Byte.class },
    		                 { DESC_CHAR, Character.class }, 
    		                 { DESC_SHORT, Short.class }, 
    		                 { DESC_INT, Integer.class },
    		                 { DESC_FLOAT, Float.class }, 
    		                 { DESC_LONG, Long.class }, 
    		                 { DESC_DOUBLE, Double.class }});
    
    //return type is java.util.Map
    public static final Map<String, String> DESC2PRIMNAME = MapUtils.instance().convert(
    		new Object[][] { { DESC_BOOLEAN, boolean.class.getName() }, 
    						 { DESC_BYTE, byte.class.getName() },
    		                 { DESC_CHAR, char.class.getName() }, 
    		                 { DESC_SHORT, short.class.getName() }, 
    		                 { DESC_INT, int.class.getName() },
    		                 { DESC_FLOAT, float.class.getName() }, 
    		                 { DESC_LONG, long.class.getName() }, 
    		                 { DESC_DOUBLE, double.class.getName() }});
    
    //return type is java.util.Map
    public static final Map<String, Class<?>> NAME2PRIMTYPE = MapUtils.instance().convert(
    		new Object[][] { { boolean.class.getName(), Boolean.TYPE },
    		                 { byte.class.getName(), Byte.TYPE }, 
    		                 { char.class.getName(), Character.TYPE },
    		                 { short.class.getName(), Short.TYPE }, 
    		                 { int.class.getName(), Integer.TYPE }, 
    		                 { float.class.getName(), Float.TYPE },
    		                 { long.class.getName(), Long.TYPE }, 
    		                 { double.class.getName(), Double.TYPE } });
    
    
    
    
    /**
     * True only for the eight primitive keywords such as "int"; "void", descriptors like "I" and
     * wrapper names like "java.lang.Integer" all give false, because NAME2PRIMTYPE is keyed by
     * keyword alone.
     */
    public boolean isPrimitiveClassNm(String classNm) {
    	return NAME2PRIMTYPE.containsKey(classNm);    	
    }
    
    //reads the low byte of the major version from the class file header.
    public int getClassVersion(byte[] classFile) {
    	// The array needs at least 8 bytes or the index throws ArrayIndexOutOfBoundsException; the
    	// byte at index 6 is not read.
    	byte[] versionByte = new byte[1];
    	versionByte[0] = classFile[7];
    	// byteToInt masks with 0xff, so the result is unsigned, 0 to 255: a header byte of 0x34
    	// gives 52, and bytes above 0x7f never come out negative.
    	return ByteUtils.instance().byteToInt(versionByte);
    }
    
    /**
     * Tries three loaders in order: the current thread's context loader, then the loader of
     * ClassUtils, then the system loader. The result is null only if all three yield null or
     * throw.
     */
    public ClassLoader getDefaultClassLoader() {
        ClassLoader cl = null;
        try {
            // Any Throwable here, such as a SecurityException, is swallowed and treated as having
            // no context loader.
            cl = Thread.currentThread().getContextClassLoader();
        }
        catch (Throwable ex) {// not handling anything.
        }
        if (cl == null) {
            // No thread context class loader -> use class loader of this class.
            cl = ClassUtils.class.getClassLoader();
            if (cl == null) {
                // getClassLoader() returning null indicates the bootstrap ClassLoader
                try {
                    cl = ClassLoader.getSystemClassLoader();
                }
                catch (Throwable ex) {// not handling anything.
                }
            }
        }
        return cl;
    }

    /**
     * Parallel to ACCESS_FLAG_STRINGS and indexed by ENUM_ACCESS_FLAGS ordinals. All three must
     * keep the same order and length, or build pairs a bit with the wrong name or runs past the
     * end of an array.
     */
    int[] ACCESS_FLAG_VALUES = new int[]{ACCESS_FLAGS.PUBLIC, ACCESS_FLAGS.PRIVATE, ACCESS_FLAGS.PROTECTED, ACCESS_FLAGS.STATIC, ACCESS_FLAGS.FINAL, ACCESS_FLAGS.SYNCHRONIZED, ACCESS_FLAGS.SUPER, ACCESS_FLAGS.VOLATILE, ACCESS_FLAGS.BRIDGE, ACCESS_FLAGS.TRANSIENT, ACCESS_FLAGS.VARARGS, ACCESS_FLAGS.NATIVE, ACCESS_FLAGS.INTERFACE, ACCESS_FLAGS.ABSTRACT, ACCESS_FLAGS.STRICT, ACCESS_FLAGS.SYNTHETIC, ACCESS_FLAGS.ANNOTATION, ACCESS_FLAGS.ENUM };  
    /**
     * build prints each name exactly as written here, followed by "|".
     */
    String[] ACCESS_FLAG_STRINGS = new String[]{"PUBLIC","PRIVATE","PROTECTED","STATIC","FINAL","SYNCHRONIZED","SUPER","VOLATILE","BRIDGE","TRANSIENT","VARARGS","NATIVE","INTERFACE","ABSTRACT","STRIC","SYNTHETIC","ANNOTATION","ENUM" };  
    //constants at class file.
    interface ACCESS_FLAGS {
    	/**
    	 * Bit masks as they appear in class-file access_flags. Several share a bit, and which
    	 * get*AccessFlag method reads the mask decides their meaning.
    	 */
    	int PUBLIC       = 0x0001;
    	int PRIVATE      = 0x0002;
    	int PROTECTED    = 0x0004;
    	int STATIC       = 0x0008;
    	int FINAL        = 0x0010;
    	int SYNCHRONIZED = 0x0020;
    	/**
    	 * Same bit as SYNCHRONIZED: getClassAccessFlag reads 0x0020 as SUPER, while
    	 * getMethodAccessFlag reads it as SYNCHRONIZED.
    	 */
    	int SUPER        = 0x0020;
    	int VOLATILE     = 0x0040;
    	/**
    	 * Same bit as VOLATILE: fields read 0x0040 as VOLATILE, methods read it as BRIDGE.
    	 */
    	int BRIDGE       = 0x0040;
    	int TRANSIENT    = 0x0080;
    	/**
    	 * Same bit as TRANSIENT: fields read 0x0080 as TRANSIENT, methods read it as VARARGS.
    	 */
    	int VARARGS      = 0x0080;
    	int NATIVE       = 0x0100;
    	int INTERFACE    = 0x0200;
    	int ABSTRACT     = 0x0400;
    	int STRICT       = 0x0800;
    	int SYNTHETIC    = 0x1000;
    	int ANNOTATION   = 0x2000;
    	int ENUM         = 0x4000;
    }

    //constants at class file, ordinals index ACCESS_FLAG_VALUES and ACCESS_FLAG_STRINGS.
    enum ENUM_ACCESS_FLAGS {
    	/**
    	 * Only the ordinal is used, as an array index; PUBLIC is 0 and ENUM is 17, matching the 18
    	 * entries of each array.
    	 */
    	PUBLIC,
    	PRIVATE,
    	PROTECTED,
    	STATIC,
    	FINAL,
    	SYNCHRONIZED,
    	SUPER,
    	VOLATILE,
    	BRIDGE,
    	TRANSIENT,
    	VARARGS,
    	NATIVE,
    	INTERFACE,
    	ABSTRACT,
    	STRIC,
    	SYNTHETIC,
    	ANNOTATION,
    	ENUM
    }
    
    /**
     * Appends the name at index plus "|" when that bit is set in accessFlag, and returns the same
     * builder so calls can chain. With 0x0021 and PUBLIC's ordinal 0 it appends "PUBLIC|". index
     * must lie in 0 to 17.
     */
    public StringBuilder build(int accessFlag, int index, StringBuilder sb)  
    {  
    	if ((accessFlag & ACCESS_FLAG_VALUES[index]) != 0) {  
    		sb.append(ACCESS_FLAG_STRINGS[index]).append("|");  
    	}
    	return sb;
    }  
      
    /**
     * Output order follows the call order, not the bit order, and the trailing "|" is kept. 0x0021
     * gives "PUBLIC|SUPER|", and 0 gives an empty string.
     */
    public String getClassAccessFlag(int accessFlag)  
    {  
        StringBuilder sb = new StringBuilder();
        build(accessFlag, ENUM_ACCESS_FLAGS.PUBLIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.FINAL.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.SUPER.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.INTERFACE.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.ABSTRACT.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.SYNTHETIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.ANNOTATION.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.ENUM.ordinal(), sb);  
        return sb.toString();
    }  
    
    /**
     * Field context: 0x001A gives "PRIVATE|STATIC|FINAL|", bit 0x0040 prints as VOLATILE and bit
     * 0x0080 as TRANSIENT.
     */
    public String getFieldAccessFlag(int accessFlag)  
    {  
        StringBuilder sb = new StringBuilder();
        build(accessFlag, ENUM_ACCESS_FLAGS.PUBLIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PRIVATE.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PROTECTED.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.STATIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.FINAL.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.VOLATILE.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.TRANSIENT.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.SYNTHETIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.ENUM.ordinal(), sb);  
        return sb.toString();
    }  
    
    /**
     * Method context: bits 0x0020, 0x0040 and 0x0080 print as SYNCHRONIZED, BRIDGE and VARARGS, so
     * 0x0089 gives "PUBLIC|STATIC|VARARGS|". Bits not checked here, such as 0x4000, add nothing.
     */
    public String getMethodAccessFlag(int accessFlag)  
    {  
        StringBuilder sb = new StringBuilder();
        build(accessFlag, ENUM_ACCESS_FLAGS.PUBLIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PRIVATE.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PROTECTED.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.STATIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.FINAL.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.SYNCHRONIZED.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.BRIDGE.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.VARARGS.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.NATIVE.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.ABSTRACT.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.STRIC.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.SYNTHETIC.ordinal(), sb);         
        //missing ENUM, ANNOTATION.
        return sb.toString();
    }
    
    /**
     * Like getClassAccessFlag, but it also checks PRIVATE, PROTECTED and STATIC and skips SUPER,
     * so bit 0x0020 never shows. 0x0018 gives "STATIC|FINAL|".
     */
    public String getInnerClassAccessFlag(int accessFlag)  
    {  
        StringBuilder sb = new StringBuilder();
        build(accessFlag, ENUM_ACCESS_FLAGS.PUBLIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PRIVATE.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.PROTECTED.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.STATIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.FINAL.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.INTERFACE.ordinal(), sb);
        build(accessFlag, ENUM_ACCESS_FLAGS.ABSTRACT.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.SYNTHETIC.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.ANNOTATION.ordinal(), sb);  
        build(accessFlag, ENUM_ACCESS_FLAGS.ENUM.ordinal(), sb);  
        return sb.toString();
    }
    
    /**
     * replace swaps each separator literally, and then replaceAll strips a trailing class suffix
     * by regex. Where the separator is "/", "com/a/B.class" becomes "com.a.B"; a name without the
     * suffix is only dotted.
     */
    public String getClassNameFromFile(String fileName) {
    	return fileName.replace(File.separator, ".").replaceAll(".class$", "");
    }
    
    /**
     * Joins the jar file name, "@." and the entry name, then converts the whole string as above.
     * Where File.separator is "/", "lib.jar" with entry "a/B.class" becomes "lib.jar@.a.B". Jar
     * entry names use "/", so with any other separator their slashes stay.
     */
    public String getClassNameFromJarFile(String fileName, JarEntry entry) {
    	StringBuilder builder = new StringBuilder();
    	builder.append(fileName).append("@.").append(entry.getName());
        return getClassNameFromFile(builder.toString());
    }

}
