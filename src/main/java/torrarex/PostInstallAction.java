/*
 * Installer custom action that, on install, unpacks PostInstall.zip into the install directory,
 * then deletes the archive. It then appends the extracted files and their folders to the
 * uninstaller's install.log. While extracting, install builds two path lists and hands both to
 * writeToUninstallLog at the end. Failures are printed and not rethrown, so the installer carries
 * on.
 */
package torrarex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PostInstallAction extends CustomCodeAction{

	/**
	 * Implements install method from CustomCodeAction
	 *
	 */

	@Override
	public void install(InstallerProxy ip) throws InstallException {
		// Absolute paths of the extracted files, in zip order, later written as file lines.
		Vector uninstallList = new Vector();
		// Absolute paths of the distinct folders made for the entries, later written after all
		// file lines.
		Vector dirList = new Vector();
		String installDir = ip.substitute("$USER_INSTALL_DIR$");
		// If the install directory variable resolves to null or empty, nothing is extracted or
		// logged.
		if(installDir != null && installDir.length() > 0){
			try{
				ZipFile zip =
					new ZipFile(new File(installDir + File.separator + "PostInstall.zip"));
				try{
					Enumeration en = zip.entries();
					while(en.hasMoreElements()){
						ZipEntry ze = (ZipEntry)en.nextElement();
						File outFile =
							new File(installDir + File.separator + ze.getName());
						// A directory entry's own folder is created, so empty folders in the zip
						// still appear; a file's parent folder is created.
						File dir = ze.isDirectory() ? outFile : outFile.getParentFile();
						dir.mkdirs();
						// Each directory is logged only once, however many entries share it.
						if(!dirList.contains(dir.getAbsolutePath())){
							dirList.add(dir.getAbsolutePath());
						}
						if(!ze.isDirectory()){
							InputStream in = null;
							OutputStream out = null;
							try{
								in = new BufferedInputStream(zip.getInputStream(ze));
								out = new BufferedOutputStream(new FileOutputStream(outFile));

								// The path is recorded once the output stream opens, before
								// copying, so a file whose copy fails midway is still logged.
								uninstallList.add(outFile.getAbsolutePath());

								byte[] buffer = new byte[512];
								int i = 0;
								// read returns -1 at the end of the entry, and each chunk is
								// written with its real length, up to 512 bytes.
								while( (i = in.read(buffer)) > -1){
									out.write(buffer, 0, i);
								}
								out.flush();
							}catch(Exception e){
								e.printStackTrace();
							}finally{
								if(out != null){
									try{
										out.close();
									}catch(Exception e){
										e.printStackTrace();
									}
								}
								if(in != null){
									try{
										in.close();
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				// If one entry throws, the inner catch ends the loop, and the archive is still
				// closed, deleted and logged with what was recorded. If the zip cannot be opened,
				// the outer catch skips all of this.
				zip.close();
				File f = new File(installDir + File.separator + "PostInstall.zip");
				if(f.exists()){
					f.delete();
				}
				writeToUninstallLog(installDir, uninstallList, dirList);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}

	/**
	 * Appends installed files and directories to the component's
	 * uninstall log
	 *
	 * @param installDir
	 * @param list
	 * @param dirList
	 */

	private void writeToUninstallLog(String installDir, Vector list, Vector dirList){
		// The log is opened in append mode, so the lines already in it stay.
		File f = new File(installDir + File.separator + "UninstallerData"
	 		+ File.separator + "install.log");
		try{
			// Each line is this prefix, an absolute path and a newline.
			String base
				= "com.zerog.ia.installer.actions.InstallFile 1 ";
			String dirBase = "com.zerog.ia.installer.actions.InstallDirectory false ";
			FileOutputStream fout = new FileOutputStream(f, true);
			try{
				Iterator it = list.iterator();
				while(it.hasNext()){
					String entry = base + it.next() + "\n";
					// getBytes uses the platform's default charset.
					fout.write(entry.getBytes());
				}
				it = dirList.iterator();
				while(it.hasNext()){
					String entry = dirBase + it.next() + "\n";
					fout.write(entry.getBytes());
				}
				fout.flush();
			}catch(Exception e){
				e.printStackTrace();
			}
			fout.close();
		}catch(Exception e){
			e.printStackTrace();
		}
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
