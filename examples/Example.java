/*
 * Runs the utility singletons on the two command-line arguments. It hex-dumps the text's UTF-8
 * bytes, turns them into hex and back, then zips and unzips the text. Last, it checks a yyyyMMdd
 * date and, if the date is valid, prints the day after it.
 */
import java.nio.charset.StandardCharsets;

import bxt.utils.ByteUtils;
import bxt.utils.DateTimeUtils;
import bxt.utils.ZipUtils;

// Run after the build: java -cp target/classes examples/Example.java TEXT yyyyMMdd
public class Example {
	public static void main(String[] args) throws Exception {
		// Both arguments are required; with fewer than two, the run ends with
		// ArrayIndexOutOfBoundsException.
		String text = args[0];
		String date = args[1];
		ByteUtils bytes = ByteUtils.instance();

		byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
		System.out.print(bytes.printHex(utf8, "UTF-8"));

		String hex = bytes.byte2hex(utf8);
		System.out.println("hex:      " + hex);
		System.out.println("from hex: " + new String(bytes.hex2byte(hex), StandardCharsets.UTF_8));

		byte[] zipped = ZipUtils.instance().zip(text);
		System.out.println("zipped:   " + zipped.length + " bytes, unzipped: " + ZipUtils.instance().unzip2Object(zipped));

		DateTimeUtils dates = DateTimeUtils.instance();
		boolean valid = dates.checkDate(date);
		System.out.println(date + " valid: " + valid);
		// addDay is reached only for a date that checkDate accepted, so a bad date prints false
		// instead.
		if (valid) {
			System.out.println("day after: " + dates.addDay(date, 1));
		}
	}
}
