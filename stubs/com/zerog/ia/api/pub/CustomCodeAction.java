// Stand-in for the installer's API: the installer ships the real class; only what the actions call.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
