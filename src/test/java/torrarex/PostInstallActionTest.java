/*
 * Checks the PostInstallAction action, which unpacks PostInstall.zip from the folder named by
 * USER_INSTALL_DIR, deletes the archive and appends one line for each file, and then one for each
 * folder, to the install log under UninstallerData. Each test builds its scenario on disk first
 * and then calls the action through an InstallerProxy that holds only the install folder variable.
 */
package torrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PostInstallActionTest {

	/**
	 * Prefix the action writes before the path of each unpacked file in the log.
	 */
	private static final String FILE = "com.zerog.ia.installer.actions.InstallFile 1 ";

	/**
	 * Prefix the action writes before the path of each folder in the log.
	 */
	private static final String DIR = "com.zerog.ia.installer.actions.InstallDirectory false ";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File installDir;

	private File log;

	@Before
	public void setUp() throws Exception {
		installDir = tmp.newFolder("install");
		log = new File(tmp.newFolder("install", "UninstallerData"), "install.log");
		// The existing line shows whether the action appends to the log or overwrites it.
		Files.write(log.toPath(), "old line\n".getBytes());
	}

	private void install(String dir) throws Exception {
		HashMap variables = new HashMap();
		// Passing null leaves USER_INSTALL_DIR unset, which is the missing-folder case.
		if(dir != null){
			variables.put("USER_INSTALL_DIR", dir);
		}
		new PostInstallAction().install(new InstallerProxy(variables));
	}

	private String content(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void unpacksZipDeletesItAndAppendsFilesThenFoldersToLog() throws Exception {
		File zip = new File(installDir, "PostInstall.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// Names ending in "/" are folder entries with no content; "emptydir/" has no files under
		// it, so only its folder entry can create it.
		String[][] entries = {{"docs/", null}, {"docs/a.txt", "in docs"}, {"top.txt", "on top"},
			{"emptydir/", null}};
		for(String[] entry : entries){
			out.putNextEntry(new ZipEntry(entry[0]));
			if(entry[1] != null){
				out.write(entry[1].getBytes());
			}
		}
		out.close();

		install(installDir.getAbsolutePath());

		String dir = installDir.getAbsolutePath() + File.separator;
		assertEquals("in docs", content(new File(dir + "docs" + File.separator + "a.txt")));
		assertEquals("on top", content(new File(dir + "top.txt")));
		assertTrue(new File(dir + "emptydir").isDirectory());
		assertFalse(zip.exists());
		// The log keeps the old line, then the files in archive order, then the folders: docs, the
		// install folder itself for top.txt, then emptydir.
		List expected = Arrays.asList("old line",
			FILE + dir + "docs" + File.separator + "a.txt",
			FILE + dir + "top.txt",
			DIR + dir + "docs",
			DIR + installDir.getAbsolutePath(),
			DIR + dir + "emptydir");
		assertEquals(expected, Files.readAllLines(log.toPath()));
	}

	@Test
	public void missingZipOrInstallDirLeavesEverythingAsItWas() throws Exception {
		// There is no archive yet, so the first call has nothing to unpack.
		install(installDir.getAbsolutePath());
		install(null);
		assertEquals("old line\n", content(log));
		// Only UninstallerData is left in the install folder, so neither call created anything.
		assertEquals(1, installDir.list().length);
	}
}
