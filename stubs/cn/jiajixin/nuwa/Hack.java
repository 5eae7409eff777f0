/* Stand-in for the Nuwa hot-fix SDK (not served by any registry): the marker class its class-patching relies on. */
package cn.jiajixin.nuwa;

public class Hack {
}
