// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInHost;

public class Main {
    public static void main(String[] args) throws IOException {
        StandInHost.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = StandInHost.server();
        // Minecraft's server has no player join at start, and there stop is a command.
        server.join("Player");
        System.out.println("Done. Type a command, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop") && !line.trim().equals("/stop"); )
            if (!line.isBlank()) server.runCommand(server.console(), line);
        server.stop();
    }
}
