// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event " + getClass().getName() + " cannot be canceled");
        canceled = cancel;
    }
}
