// Stand-in for the installer's API: the installer ships the real class.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
}
