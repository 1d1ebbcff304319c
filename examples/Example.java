import java.io.File;
import java.io.FileInputStream;

/**
 * A short program that breaks two rules: it closes a stream twice, and it reports to the
 * SafeMapIterator check a map updated while an iterator over its keys is in use.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		File file = File.createTempFile("example", ".txt");
		file.deleteOnExit();
		FileInputStream in = new FileInputStream(file);
		in.close();
		// The second close is the first violation; FileInputStream accepts it without throwing, so
		// only the monitor reports it.
		in.close();

		String map = "map", keys = "keys", iter = "iter";
		rvm.SafeMapIteratorRuntimeMonitor.createColl(map, keys);
		rvm.SafeMapIteratorRuntimeMonitor.createIter(keys, iter);
		rvm.SafeMapIteratorRuntimeMonitor.updateMap(map);
		// Using the key iterator after updateMap completes the second violation.
		rvm.SafeMapIteratorRuntimeMonitor.useIter(iter);
	}
}
