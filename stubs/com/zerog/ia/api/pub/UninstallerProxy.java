// Stand-in for the installer's API: the installer ships the real class; the actions call none of its members.
package com.zerog.ia.api.pub;

public class UninstallerProxy {
}
