package torrarex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileOutputStream;

public class PreLauncher extends CustomCodeAction{

	/**
	 * Marker file whose path is handed to the launched process and which receives "ready" when the
	 * installer exits.
	 */
	File markerFile;

	/**
	 * Implements install method from CustomCodeAction
	 *
	 */

	@Override
	public void install(InstallerProxy ip) throws InstallException {
		try{
			// Created first because its path goes into the launch command.
			markerFile = File.createTempFile("install", "finish");
		}catch(Exception e){
			// Without the marker there is nothing to hand the launched process, so nothing is launched.
			e.printStackTrace();
			return;
		}

		String installDir = ip.substitute("$USER_INSTALL_DIR$");
		String javaHome = ip.substitute("$JAVA_HOME$");
		String classpath = ip.substitute("$IA_CLASSPATH$");

		// Install dir must be set before getClasspath, which prefixes every entry with it.
		MachineInfo mi = MachineInfo.instance();
		mi.setInstallDir(installDir);
		mi.setJavaHome(javaHome);
		mi.setClasspath(classpath);

		// Runs "java -classpath <cp> RV firstlaunch <javaHome> <cp> <installDir> <marker>", each
		// value quoted.
		String cmd = "\"" + mi.getJavaHome()
			+ File.separator + "bin" + File.separator + "java\" -classpath \""
			+ mi.getClasspath() + "\" RV firstlaunch"
			+ " \"" + mi.getJavaHome() + "\" \""
			+ mi.getClasspath() + "\" "
			+ "\"" + mi.getInstallDir() + "\" "
			+ "\"" + markerFile.getAbsolutePath() + "\"";
		try{
			// The process is not waited for; it runs alongside the installer.
			Runtime.getRuntime().exec(cmd);
		}catch(Exception e){
			e.printStackTrace();
		}
		// On installer exit, write "ready" into the marker file passed to the launched process
		Thread t = new Thread(){
			@Override
			public void run(){
				try{
					FileOutputStream fout = new FileOutputStream(markerFile);
						fout.write("ready".getBytes());
						fout.flush();
					fout.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		// The hook runs when the installer's JVM exits.
		Runtime.getRuntime().addShutdownHook(t);

	}

	/**
	 * Implements uninstall method from CustomCodeAction
	 *
	 */

	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	/**
	 * Used by install wizard on install screen
	 *
	 */

	@Override
	public String getInstallStatusMessage() {
		return "Language";
	}

	/**
	 * Used by install wizard on uninstall screen
	 *
	 */

	@Override
	public String getUninstallStatusMessage() {
		return "Language";
	}

}
