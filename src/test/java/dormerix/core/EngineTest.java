package dormerix.core;

import static org.junit.Assert.*;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/** The surface starts the app; frames step it; a touch on the view reaches the screen. */
	@Test
	public void startStepsAndATouchSkipsTheLogo() {
		Device d = new Device();
		assertTrue(d.screen() instanceof Logo1Screen);
		// Each frame must advance the screen's lifeTime.
		d.frames(3);
		assertTrue(d.screen().lifeTime > 0);
		d.tap(100, 100);
		// The logo leaves 200 ms after a touch instead of after 2.5 s.
		assertTrue(d.waitFor(Logo2Screen.class, 15));
	}

	/** Textures load from the assets with their size, reload after a clear, and fall back. */
	@Test
	public void texturesLoadReloadAndFallBack() {
		new Device();
		CGTexture block = TextureManager.CreateFilteredTexture("/gameplay/normal_block/block_1.png");
		assertEquals(70, block.GetWidth());
		assertEquals(24, block.GetHeight());
		// A clear keeps the texture object, which reloads its image when bound.
		TextureManager.ClearTextures();
		assertSame(block, TextureManager.CreateFilteredTexture("/gameplay/normal_block/block_1.png"));
		assertTrue(block.Bind());
		assertEquals(70, block.GetWidth());
		// A missing file gives the shared emptyTexture rather than null.
		assertSame(TextureManager.emptyTexture, TextureManager.CreateTexture("/no_such_image.png"));
		assertNotNull(TextureManager.emptyTexture);
	}
}
