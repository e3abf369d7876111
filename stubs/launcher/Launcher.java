// Stand-in launcher for Fabric Loader's start: main starts the Minecraft stand-in, puts the local
// player and two others in the world, calls the client entrypoints from fabric.mod.json and runs the
// game. MixinAgent, loaded first with -javaagent, has already applied the mixins.
package launcher;

import com.google.gson.JsonElement;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

public final class Launcher {
    public static void main(String[] args) throws Exception { start().run(); }

    public static class_310 start() throws Exception {
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746("Steve", 0.5, 64, 0.5, 20);
        class_742 near = new class_742("Alex", 6.5, 64, 8.5, 14);
        client.field_1687.players.addAll(List.of(client.field_1724, near, new class_742("Sam", 40.5, 64, 0.5, 20)));
        client.field_1765 = new class_3966(near);
        for (JsonElement entrypoint : MixinAgent.modJson().getAsJsonObject("entrypoints").getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        return client;
    }
}
