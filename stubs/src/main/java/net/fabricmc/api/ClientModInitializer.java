// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint that the launcher calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
