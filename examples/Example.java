import java.io.File;
import java.io.FileInputStream;

/** A short program that breaks one rule: it closes a stream twice. */
public class Example {
	public static void main(String[] args) throws Exception {
		File file = File.createTempFile("example", ".txt");
		file.deleteOnExit();
		FileInputStream in = new FileInputStream(file);
		in.close();
		in.close();
	}
}
