// Stand-in for Fabric Loader's side.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
