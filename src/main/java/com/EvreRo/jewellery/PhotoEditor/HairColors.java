/*
 * The shared palette of 30 hex strings, read by both colour grids after their markers and by the
 * swatch bar.
 */
package com.EvreRo.jewellery.PhotoEditor;

class HairColors
{
	/** hair_color_view_N shows colors[N-1]. */
	static final String[] colors = {
			"#000000", "#2c1b10", "#3b2314", "#4e2a1a", "#6a3e25", "#8b5a2b", "#a0522d", "#b87333", "#d2691e", "#e0ac69", "#f1cc8f", "#faf0be", "#ffd700", "#daa520", "#c0c0c0", "#e5e4e2", "#b76e79", "#ff0000", "#b22222", "#800000", "#ff69b4", "#c71585", "#800080", "#4b0082", "#0000ff", "#1e90ff", "#008080", "#008000", "#32cd32", "#ffffff"
	};
}
