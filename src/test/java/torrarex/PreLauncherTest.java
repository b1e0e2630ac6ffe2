/*
 * Checks that the PreLauncher action copies the install folder, the Java home and the classpath
 * from the installer variables into the shared MachineInfo instance, with each classpath entry
 * made relative to the install folder.
 */
package torrarex;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;

public class PreLauncherTest {

	@Test
	public void machineInfoHoldsTheInstallForTheLaunch() throws Exception {
		HashMap variables = new HashMap();
		variables.put("USER_INSTALL_DIR", "inst");
		variables.put("JAVA_HOME", "jre");
		variables.put("IA_CLASSPATH", "lib/a.jar;lib/b.jar");
		new PreLauncher().install(new InstallerProxy(variables));

		MachineInfo mi = MachineInfo.instance();
		assertEquals("inst", mi.getInstallDir());
		assertEquals("jre", mi.getJavaHome());
		String sep = File.separator;
		// Each entry gets the install folder and a separator in front of it, and every entry, the
		// last one included, ends with ";".
		assertEquals("inst" + sep + "lib/a.jar;inst" + sep + "lib/b.jar;", mi.getClasspath());

		variables.remove("IA_CLASSPATH");
		new PreLauncher().install(new InstallerProxy(variables));
		// MachineInfo.instance() returns the same object that the second run updated, and an unset
		// classpath gives an empty string.
		assertEquals("", mi.getClasspath());
	}
}
