/*
 * Client entry point with an empty body, so this class registers nothing client-side.
 */
package solvera;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class GoldKeyClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// No Client side needed
	}
}
