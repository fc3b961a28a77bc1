/*
 * The "shop" popup: operater fills each coin and price label from the Config arrays by index, then
 * adds one click listener for back and pack0 to pack5. Back closes the shop and shows the finish
 * stage; a pack click logs the purchase and asks the game's helper to buy it.
 */
package com.cymelin.helicopter.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.games.utils.Utils;
import com.cymelin.helicopter.assets.Config;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.screen.MainScreen;

public class ShopStage extends PopupWindow
{
	public ShopStage(THScene scene)
	{
		super(scene, "shop");
	}

	@Override
	public void operater()
	{
		super.operater();

		// Needs labels coin0, price0 and up for each index and a dollar array at least as long;
		// for i = 2, coin2 shows SHOP_COSTUME_COIN[2] and price2 "$" plus SHOP_COSTUME_DOLLAR[2].
		for (int i = 0; i < Config.SHOP_COSTUME_COIN.length; i++)
		{
			((ThLabel) parseGroup.getActorMap().get("coin" + i)).setText(Config.SHOP_COSTUME_COIN[i] + "");
			((ThLabel) parseGroup.getActorMap().get("price" + i)).setText("$" + Config.SHOP_COSTUME_DOLLAR[i]);
		}
		parseGroup.addListener(new ClickActorListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				String n = event.getTarget().getName();
				// Only the first touch pointer counts, and a target without a name is ignored.
				if (event.getPointer() == 0 && n != null)
				{
					if (n.equals("back"))
					{
						hide();
					} else if (n.startsWith("pack"))
					{
						// the helper's billing adds the coins once it is paid
						int i = Utils.ActorUtil.getIdbyName(n);
						// The static flag is set at the click, before payment, so the
						// first-purchase event is logged once while it stays true.
						if (!ThGame.spendDolar)
						{
							ThGame.spendDolar = true;
							FlurryManger.log("First_Coins_Purchase", Config.SHOP_COSTUME_COIN[i] + "", Config.SHOP_COSTUME_DOLLAR[i]);
						}
						FlurryManger.log("Coins_Purchase", Config.SHOP_COSTUME_COIN[i] + "", Config.SHOP_COSTUME_DOLLAR[i]);
						getScreen().game.helper.purchase(i);
					}
				}
			}
		}, "back", "pack0", "pack1", "pack2", "pack3", "pack4", "pack5");
	}

	@Override
	public void hide()
	{
		super.hide();
		// Showing finishStage after super.hide makes every close of the shop return to the finish
		// stage.
		getScreen().finishStage.show();
	}

	@Override
	public MainScreen getScreen()
	{
		// Assumes the scene given to the constructor is a MainScreen; any other scene throws
		// ClassCastException here.
		return (MainScreen) scene;
	}
}
