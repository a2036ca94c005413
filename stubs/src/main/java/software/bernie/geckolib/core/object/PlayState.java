// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
