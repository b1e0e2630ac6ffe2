/*
 * Checks that the DefaultFolderCreater action makes exactly one folder in the user's home and,
 * when run a second time, neither adds another entry nor touches what is already inside that
 * folder.
 */
package torrarex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultFolderCreaterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createsProjectsFolderOnceAndLeavesAnExistingOneAlone() throws Exception {
		File home = tmp.newFolder("home");
		String oldHome = System.getProperty("user.home");
		// The action finds the home folder through this property, so pointing it at the temporary
		// folder keeps the real home untouched; the finally block puts it back for later tests.
		System.setProperty("user.home", home.getAbsolutePath());
		try{
			new DefaultFolderCreater().install(new InstallerProxy(new HashMap()));
			File[] created = home.listFiles();
			assertEquals(1, created.length);
			assertTrue(created[0].isDirectory());

			File kept = new File(created[0], "kept.txt");
			assertTrue(kept.createNewFile());
			new DefaultFolderCreater().install(new InstallerProxy(new HashMap()));
			// Equal arrays after the second run mean no new entry appeared beside the folder.
			assertArrayEquals(created, home.listFiles());
			assertArrayEquals(new File[]{kept}, created[0].listFiles());
		}finally{
			System.setProperty("user.home", oldHome);
		}
	}
}
