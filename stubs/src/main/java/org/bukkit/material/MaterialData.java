// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.material;

public class MaterialData {
	private byte data;

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}
}
