/*
 * Singleton that reports facts about the running JVM and host, and renders the current thread's
 * stack as text. The JVM runtime name, and the process id parsed from it, are read once when the
 * singleton is built. The stack-trace overloads all delegate to the six-argument getStackTrace.
 * That method appends frames from a start index into a StringBuilder, joins them with a delimiter
 * or a newline, and cuts the text short after an index limit.
 */
package bxt.utils;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class SystemUtils {
	private static final SystemUtils instance=new SystemUtils();

	private SystemUtils() {
	}

	public static SystemUtils instance() {
		return instance;
	}

	final String jvmName=ManagementFactory.getRuntimeMXBean().getName();
	/**
	 * Takes the text before the first '@' of the runtime name, so "4321@box" gives 4321. A
	 * non-numeric prefix throws NumberFormatException while the singleton is built, which makes
	 * class initialization fail.
	 */
	final long pid=Long.valueOf(this.jvmName.split("@")[0]);


	public String getJvmVersion() {
		return System.getProperty("java.version");
	}

	public int getJvmMajorVersion() throws Exception {
		String version=getJvmVersion();
		if(version!=null) {
			String[] versions=version.split("[.]");
			// Handles both version schemes: "1.8.0_292" splits to ["1","8",...] and yields 8,
			// while "17.0.2" yields 17.
			return Integer.parseInt("1".equals(versions[0])?versions[1]:versions[0]);
		}
		throw new Exception("unknown version");
	}

	public void sleep(long milliSec) {
		try {
			Thread.sleep(milliSec);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that the exception cleared, so callers can still see it;
			// the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

	public String getJvmName() {
		return this.jvmName;
	}

	public long getPid() {
		return this.pid;
	}

	public String getHostName() throws UnknownHostException {
		return InetAddress.getLocalHost().getHostName();
	}

	public String getHostAddress() throws SocketException, UnknownHostException {
		Enumeration<NetworkInterface> enumer=NetworkInterface.getNetworkInterfaces();
		while(enumer.hasMoreElements()) {
			NetworkInterface ni=enumer.nextElement();
			Enumeration<InetAddress> inetEnumer=ni.getInetAddresses();
			while(inetEnumer.hasMoreElements()) {
				InetAddress inet=inetEnumer.nextElement();
				// Returns the first interface address whose host name equals the local host name,
				// and calls getHostName again for each address. If nothing matches, it falls back
				// to the local host's own address.
				if(inet.getHostName().equals(getHostName())){
					return inet.getHostAddress();
				}
			}
		}
		return InetAddress.getLocalHost().getHostAddress();
	}

	public static enum STACK_TRACE_TYPE {
		SINGLE_LINE,
		MULTI_LINE
		;
	}

	public String getStackTrace() {
		return getStackTrace(STACK_TRACE_TYPE.SINGLE_LINE);
	}

	public String getStackTrace(int startIndex) {
		return getStackTrace(startIndex,STACK_TRACE_TYPE.SINGLE_LINE);
	}

	public String getStackTraceMultiLine() {
		return getStackTrace(STACK_TRACE_TYPE.MULTI_LINE);
	}

	public String getStackTrace(STACK_TRACE_TYPE type) {
		StringBuilder builder=new StringBuilder();
		StackTraceElement[] elems=Thread.currentThread().getStackTrace();
		return getSystemStackTrace(builder, elems, type);
	}

	public String getStackTrace(int startIndex,STACK_TRACE_TYPE type) {
		StringBuilder builder=new StringBuilder();
		StackTraceElement[] elems=Thread.currentThread().getStackTrace();
		// startIndex counts past the same three skipped entries, so a value of 0 here matches
		// getSystemStackTrace.
		return getStackTrace(startIndex+3,builder,elems,type);
	}

	public String getSystemStackTrace(StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type) {
		// The offset of 3 skips the first three array entries, which are meant to be the frames of
		// this lookup itself. The count assumes a fixed call depth, so entering through a
		// different overload changes which frames are dropped.
		return getStackTrace(0+3,builder,elems,type);
	}

	public String getAllStackTrace(StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type) {
		return getAllStackTrace(0,builder,elems,type);
	}

	public String getStackTrace(StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type) {
		return getStackTrace(0,builder,elems,type);
	}

	public String getAllStackTrace(int startIndex,StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type) {
		// A maxPrint of -1 turns off truncation.
		return getStackTrace(startIndex,builder,elems,type,-1,"<-");
	}

	public String getStackTrace(int startIndex,StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type) {
		// Caps output at index 10.
		return getStackTrace(startIndex,builder,elems,type,10,"<-");
	}

	public String getStackTrace(int startIndex,StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type,int maxPrint) {
		return getStackTrace(startIndex,builder,elems,type,maxPrint,"<-");
	}

	public String getStackTrace(int startIndex,StringBuilder builder,StackTraceElement[] elems,STACK_TRACE_TYPE type,int maxPrint,String delimiter) {
		// A null array returns "null" without touching the builder. Otherwise the builder's
		// existing contents are kept and appended to, and a startIndex past the end returns them
		// unchanged.
		if(elems==null) {
			return "null";
		}
		for(int ix=startIndex;ix<elems.length;ix++) {
			builder.append(elems[ix]);
			// No separator follows the final frame.
			if(ix==elems.length-1) {
				break;
			}
			if(type==STACK_TRACE_TYPE.SINGLE_LINE) {
				builder.append(delimiter);
			}else if(type==STACK_TRACE_TYPE.MULTI_LINE) {
				builder.append('\n');
			}else {
				// A null type falls here and is joined with the delimiter, like SINGLE_LINE.
				builder.append(delimiter);
			}
			// The limit compares the absolute index, not a count. With start 3 and maxPrint 10,
			// frames 3 to 11 are written and the text ends with "<-...".
			if(maxPrint>0 && ix>maxPrint) {
				builder.append("...");
				break;
			}
		}
		return builder.toString();
	}
}
