/*
 * Installer custom action that, on install, creates a "VP-UML Projects" folder inside the user's
 * default directory as reported by Swing's FileSystemView. Uninstall does nothing, and both status
 * messages return a fixed string.
 */
package torrarex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class DefaultFolderCreater extends CustomCodeAction {

	private static final String VPUML_PROJECT_FOLDER_NAME = "VP-UML Projects";

	@Override
	public void install(InstallerProxy ip) throws InstallException {
		try {
			String path = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
			File outputDir = new File(path + File.separator + VPUML_PROJECT_FOLDER_NAME);
			// Any exception or error from resolving or creating the folder is discarded, so this
			// step never stops the install.
			if (!outputDir.exists()) {
				outputDir.mkdirs();
			}
		} catch (Exception | Error err) {
		}
	}

	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	@Override
	public String getInstallStatusMessage() {
		return "Language";
	}

	@Override
	public String getUninstallStatusMessage() {
		return "Language";
	}
}
