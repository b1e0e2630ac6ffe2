/*
 * Single shared holder for the Java home, install directory and class path, which one installer
 * step sets and later reads back. The class path getter moves each entry under the install
 * directory.
 */
package torrarex;

import java.io.File;
import java.util.StringTokenizer;

public class MachineInfo {

	public final static MachineInfo _mi = new MachineInfo();

	private String _javaHome = "";

	private String _installDir = "";

	private String _classpath = "";


	private MachineInfo(){
	}

	public static MachineInfo instance(){
		return _mi;
	}

	public void setJavaHome(String javaHome){
		_javaHome = javaHome;
	}

	public String getJavaHome(){
		return _javaHome;
	}

	public void setInstallDir(String installDir){
		_installDir = installDir;
	}

	public String getInstallDir(){
		return _installDir;
	}

	public void setClasspath(String classpath){
		_classpath = classpath;
	}

	public String getClasspath(){
		// Each semicolon-separated entry gets the install dir prefix and a trailing ";". With
		// install dir C:\App and class path "a.jar;lib\b.jar" on Windows, the result is
		// "C:\App\a.jar;C:\App\lib\b.jar;". Empty entries are skipped, and an empty class path
		// gives "".
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(_classpath, ";");
		while(st.hasMoreTokens()){
			sb.append(getInstallDir()
					+ File.separator + st.nextToken() + ";");
		}
		return sb.toString();
	}

}
