package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

/** The java.io checks, each broken once and used correctly once, under the agent. */
public class IoTest {
	@Test
	public void closeableMultipleClose() throws Exception {
		File file = File.createTempFile("close", ".txt");
		file.deleteOnExit();
		String twice = Watch.out(() -> {
			FileInputStream in = new FileInputStream(file);
			in.close();
			in.close();
		});
		assertTrue(twice, twice.contains("Specification Closeable_MultipleClose has been violated on line checks.IoTest"));
		String once = Watch.out(() -> new FileInputStream(file).close());
		assertFalse(once, once.contains("Closeable_MultipleClose"));
	}
}
