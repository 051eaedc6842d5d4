/*
 * Loads a tiled texture atlas and two fonts when constructed, then builds a HUD on request. The
 * HUD holds a scrollable container filled with the entities of the stored menu items. Callers
 * reach the item list through getMenuItems and must fill it before calling createMenu, because
 * each call adds only the entities present at that moment to a fresh container. createText lays
 * out a label in the black font beside a given sprite.
 */
package com.caldaro.nightmaredefender;

import com.caldaro.nightmaredefender.menus.ShapeScrollContainer;
import com.caldaro.nightmaredefender.scenes.EditorScene;

import java.util.LinkedList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class MainMenu
{

	private EditorScene scene;

	private Sprite holzItem;
	private Sprite stoffItem;
	private Sprite steinItem;
	private Sprite metallItem;

	private AnimatedSprite vorgaengerItem;

	/**
	 * Items whose entities go into the scroll container. The list starts empty, so createMenu
	 * builds an empty container until callers add to it through getMenuItems.
	 */
	private LinkedList<BlockingObject> menuItems = new LinkedList<BlockingObject>();

	private BitmapTextureAtlas rohstoffeMenuTextureAtlas;
	private ITiledTextureRegion rohstoffeMenuTextureRegion;

	private Font blackFont;
	private Font redFont;

	private MainActivity activity;

	//------------------------------------------------------------------------------------------------------------------------

	public MainMenu(MainActivity pActivity, EditorScene pScene)
	{

		this.scene = pScene;
		this.activity = pActivity;

		// A 256 by 192 atlas cut into 4 columns and 3 rows gives 12 tiles of 64 by 64 pixels each,
		// read from rohstoffeMenu.png at the atlas origin.
		this.rohstoffeMenuTextureAtlas = new BitmapTextureAtlas(pActivity.getTextureManager(), 256, 192, TextureOptions.DEFAULT);
		this.rohstoffeMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.rohstoffeMenuTextureAtlas, pActivity, "rohstoffeMenu.png", 0, 0, 4, 3);

		this.rohstoffeMenuTextureAtlas.load();

		// font colors are packed ARGB ints (opaque black / opaque red)
		this.blackFont = FontFactory.createFromAsset(pActivity.getFontManager(), pActivity.getTextureManager(), 256, 256, pActivity.getAssets(), "fnt/Fluox.ttf", 36.0f, true, 0xFF000000);
		// Each font is loaded right after it is created so Text objects can render with it. Both
		// use the same face and 36 point size and differ only in colour.
		this.blackFont.load();

		this.redFont = FontFactory.createFromAsset(pActivity.getFontManager(), pActivity.getTextureManager(), 256, 256, pActivity.getAssets(), "fnt/Fluox.ttf", 36.0f, true, 0xFFFF0000);
		this.redFont.load();

	}

	//=====================================================================================================================================================

	public HUD createMenu(final MainActivity pActivity)
	{

		final MainActivity activity = pActivity;

		// The container sits at x 590, y 10 with a size of 200 by 450 and a dark background at
		// alpha 0.7. Its click callback only logs to standard output.
		final ShapeScrollContainer scrollableArea = new ShapeScrollContainer(590, 10, 200, 450, new ShapeScrollContainer.IShapeScrollContainerTouchListener()
		{

			@Override
			public void OnContentClicked(final Shape sender)
			{

				System.out.println("clicked: onContentClicked");

			}
		},

		activity.getVertexBufferObjectManager(), new Color(0.245f, 0.245f, 0.22f, 0.7f));

		scrollableArea.setScrollableDirections(false, true); // only scroll along the y-Axis

		scrollableArea.setScrollLock(true);

		scrollableArea.setAlphaPadding(0.0f, 10.0f);

		scrollableArea.setScrollLockPadding(50.0f, 50.0f);

		scrollableArea.setScrollBarVisibitlity(true, true); // we want to show it on both x and y axis 

		scrollableArea.setScrollBarVisibleOnlyOnTouch(false);

		scrollableArea.setScrollBarColor(Color.BLACK);

		// Adds each item's entity in list order, so the first item in menuItems goes into the
		// container first.
		for (int i = 0; i < this.menuItems.size(); i++)
		{

			scrollableArea.add(this.menuItems.get(i).getEntity());

			System.out.println("click menuItems clickediklick");

		}

		scrollableArea.enableClipping();

		// A new HUD is built on each call and returned without being set on a camera, so attaching
		// it is up to the caller.
		final HUD menu = new HUD();

		menu.attachChild(scrollableArea);

		return menu;
	}

	//---------------

	public Text createText(final String string, final Sprite f)
	{

		// Places the label at x equal to the sprite width plus 20 and y at a quarter of its
		// height, for example (84, 16) for a 64 by 64 sprite. The text is centred, sized for at
		// most 10 characters, and left for the caller to attach.
		final Text returnText = new Text(f.getWidth() + 20, f.getHeight() / 4f, this.blackFont, string, 10, new TextOptions(HorizontalAlign.CENTER), this.activity.getVertexBufferObjectManager());

		return returnText;

	}

	public LinkedList<BlockingObject> getMenuItems()
	{

		// Returns the live list, so whatever callers add is what the next createMenu call puts
		// into the container.
		return this.menuItems;

	}

}
