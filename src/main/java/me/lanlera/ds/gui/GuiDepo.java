/*
 * Builds and opens one page of a player's stored items as an inventory of size rows. The page's
 * items come from DepoPlayer.getDepo and go into their saved slots. The bottom row then gets
 * navigation buttons, a page marker and glass filler, all read from depoMenu.butonlar in the
 * config.
 */
package me.lanlera.ds.gui;

import java.util.List;

import me.lanlera.ds.main.DepoItem;
import me.lanlera.ds.main.DepoPlayer;
import me.lanlera.ds.main.Plugin;
import me.lanlera.ds.main.SetupConfig;
import me.lanlera.tools.F;
import me.lanlera.tools.SetupGUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GuiDepo extends SetupGUI {
	public GuiDepo(Player forWho, int page, int size) {
		super(size * 9);
		DepoPlayer p = Plugin.getDepoPlayer(forWho.getName());
		List<DepoItem> depo = p.getDepo(page, size);
		if (depo != null) {
			for (DepoItem item : depo) {
				// With size 6 the valid slots are 0..53, so an item saved at slot 60 is skipped
				// instead of being placed out of range.
				if (item.getSlot() > (size * 9) - 1) {
					continue;
				}
				getInventory().setItem(item.getSlot(), item.getItem());
			}
		}
		ItemStack nextPage = createItem(Material.matchMaterial(F.autoConfig("depoMenu.butonlar.sonraki.item")),
				F.ph(forWho, F.autoConfig("depoMenu.butonlar.sonraki.baslik")));
		ItemStack previousPage;
		// Page 1 has no previous page, so that slot gets the anaSayfa button instead.
		if (page == 1) {
			previousPage = createItem(Material.matchMaterial(F.autoConfig("depoMenu.butonlar.anaSayfa.item")),
					F.ph(forWho, F.autoConfig("depoMenu.butonlar.anaSayfa.baslik")));
		} else {
			previousPage = createItem(Material.matchMaterial(F.autoConfig("depoMenu.butonlar.onceki.item")),
					F.ph(forWho, F.autoConfig("depoMenu.butonlar.onceki.baslik")));
		}
		ItemStack paper = createItem(Material.matchMaterial(F.autoConfig("depoMenu.butonlar.sayfa.item")),
				F.ph(forWho, F.autoConfig("depoMenu.butonlar.sayfa.baslik")));
		// The stack count shows the page number, e.g. three items on page 3.
		paper.setAmount(page);
		ItemStack cam;
		// Uses STAINED_GLASS_PANE when the server knows that material name and
		// WHITE_STAINED_GLASS_PANE otherwise.
		if (Material.matchMaterial("STAINED_GLASS_PANE") == null) {
			cam = createItem(Material.matchMaterial("WHITE_STAINED_GLASS_PANE"), "&r");
		} else {
			cam = createItem(Material.matchMaterial("STAINED_GLASS_PANE"), "&r");
		}
		// With 6 rows, the last slot is 53: previous at 45, page marker at 49, next at 53.
		int lastSlot = (size * 9) - 1;
		setItem(paper, lastSlot - 4);// Depo sayfasını gösteren itemin yeri
		setItem(previousPage, lastSlot - 8); // Önceki sayfa butonunun yeri
		// Doldurma
		setItem(cam, lastSlot - 1);
		setItem(cam, lastSlot - 2);
		setItem(cam, lastSlot - 3);
		setItem(cam, lastSlot - 5);
		setItem(cam, lastSlot - 6);
		setItem(cam, lastSlot - 7);
		// The player's level serves as the last page: at level 3, page 3 gets filler where the
		// next button would go.
		if (p.getLevel() != page) {
			setItem(nextPage, lastSlot);
		} else {
			setItem(cam, lastSlot); // Son sayfada sonraki sayfa butonu yerine doldurma
		}

		forWho.openInventory(getInventory());
	}

	public GuiDepo(int page) {
	}

	@Override
	public String getInventoryTitle() {
		return SetupConfig.getString(Plugin.getConfiguration().getConfig(), "depoMenu.baslik");
	}

	@Override
	public int getInventorySize() {
		return SetupConfig.getInteger(Plugin.getConfiguration().getConfig(), "pageSize");
	}
}
