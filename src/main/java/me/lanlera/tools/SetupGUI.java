/*
 * Base for inventory menus: the constructor builds one inventory from the subclass's title and
 * size, and subclasses then place items by slot or by 1-based row and column before opening it for
 * a player. Static helpers build items with a color-translated name and optional lore, and use a
 * barrier when no material is given.
 */
package me.lanlera.tools;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class SetupGUI {

    public abstract String getInventoryTitle();

    public abstract int getInventorySize();

    private Inventory inventory;

    public SetupGUI() {
        // getInventorySize() counts rows and is multiplied by nine to give slots. Both abstract
        // methods run during construction, so they must not depend on subclass fields, which are
        // still unset then.
        inventory = Bukkit.createInventory(null, getInventorySize() * 9, F.c(getInventoryTitle()));
    }

    public SetupGUI(int size) {
        // Here size is the slot count directly, not a number of rows.
        inventory = Bukkit.createInventory(null, size, F.c(getInventoryTitle()));
    }

    public void setItem(ItemStack item, int row, int column) {
        // Both are 1-based; row picks the 9-slot line and column the place in it, e.g. (2, 3)
        // gives slot 11.
        inventory.setItem((row - 1) * 9 + column - 1, item);
    }

    public void setItem(ItemStack item, int slot) {
        inventory.setItem(slot, item);
    }

    /**
     * Uses the same 1-based row and column mapping as setItem, e.g. (1, 1) reads slot 0.
     */
    public ItemStack getItem(int row, int column) {
        return inventory.getItem((row - 1) * 9 + column - 1);
    }

    public ItemStack getItem(int slot) {
        return inventory.getItem(slot);
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing SetupGUI instance.
     */
    public class ItemLore {
        private List<String> lore = new ArrayList<String>();

        public ItemLore(String... lore) {
            // Each line is color-translated as it is added, keeping the given order.
            for (String key : lore) {
                getLore().add(F.c(key));
            }
        }

        public List<String> getLore() {
            return lore;
        }
    }

    public static ItemStack createItem(Material material, String title) {
        if (material == null) material = Material.BARRIER;
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(F.c(title));
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItem(Material material, String title, ItemLore lore) {
        if (material == null) material = Material.BARRIER;
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(F.c(title));
        meta.setLore(lore.getLore());
        item.setItemMeta(meta);
        return item;
    }

    public void openInventory(Player p) {
        p.openInventory(getInventory());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setInventory(Inventory inv) {
        inventory = inv;
    }

    @Override
    public String toString() {
        return getInventoryTitle();
    }
}
