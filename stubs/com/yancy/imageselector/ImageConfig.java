// Stand-in for yancy ImageSelector's com.yancy.imageselector.ImageConfig: the settings of one picker
// run, made with its Builder.
package com.yancy.imageselector;

import java.util.ArrayList;

public class ImageConfig {
	final ImageLoader loader;
	final int steepToolBarColor;
	final int titleBgColor;
	final int titleSubmitTextColor;
	final int titleTextColor;
	final boolean mutiSelect;
	final int maxSize;
	final ArrayList<String> pathList;
	final String filePath;
	final boolean showCamera;

	private ImageConfig(Builder b) {
		loader = b.loader;
		steepToolBarColor = b.steepToolBarColor;
		titleBgColor = b.titleBgColor;
		titleSubmitTextColor = b.titleSubmitTextColor;
		titleTextColor = b.titleTextColor;
		mutiSelect = b.mutiSelect;
		maxSize = b.maxSize;
		pathList = b.pathList;
		filePath = b.filePath;
		showCamera = b.showCamera;
	}

	public static class Builder {
		private final ImageLoader loader;
		private int steepToolBarColor;
		private int titleBgColor;
		private int titleSubmitTextColor;
		private int titleTextColor;
		// several pictures unless singleSelect() is asked for
		private boolean mutiSelect = true;
		private int maxSize = 9;
		private ArrayList<String> pathList = new ArrayList<String>();
		private String filePath = "";
		private boolean showCamera;

		public Builder(ImageLoader loader) {
			this.loader = loader;
		}

		public Builder steepToolBarColor(int color) {
			steepToolBarColor = color;
			return this;
		}

		public Builder titleBgColor(int color) {
			titleBgColor = color;
			return this;
		}

		public Builder titleSubmitTextColor(int color) {
			titleSubmitTextColor = color;
			return this;
		}

		public Builder titleTextColor(int color) {
			titleTextColor = color;
			return this;
		}

		public Builder singleSelect() {
			mutiSelect = false;
			return this;
		}

		public Builder mutiSelectMaxSize(int maxSize) {
			mutiSelect = true;
			this.maxSize = maxSize;
			return this;
		}

		/** Pictures chosen before, which start selected. */
		public Builder pathList(ArrayList<String> pathList) {
			this.pathList = pathList != null ? new ArrayList<String>(pathList) : new ArrayList<String>();
			return this;
		}

		/** Folder (under external storage) for camera shots; its pictures are listed too. */
		public Builder filePath(String filePath) {
			this.filePath = filePath;
			return this;
		}

		public Builder showCamera() {
			showCamera = true;
			return this;
		}

		public ImageConfig build() {
			return new ImageConfig(this);
		}
	}
}
