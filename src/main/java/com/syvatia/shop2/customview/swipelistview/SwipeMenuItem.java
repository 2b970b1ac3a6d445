/*
 * Holds how one swipe-menu button looks: its title, background, icon, size, weight and title text
 * settings, kept as plain fields with setters and getters. Every field except context starts as
 * null or zero until a setter changes it.
 */
package com.syvatia.shop2.customview.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private Context context;
	private String title;
	private Drawable background;
	private Drawable icon;
	private int height; 
	private int width; 
	private int weight;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setWidth(int width){
		this.width = width;
	}
	
	public void setHeight (int height){
		this.height = height;
	}

	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getWeight() {
		return weight;
	}

	public Drawable getBackground() {
		return background;
	}


	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}


	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Takes a drawable resource id and resolves it at once through the context's resources, so the
	 * item stores the Drawable and not the id.
	 */
	public void setBackground(int background) {
		this.background = context.getResources().getDrawable(background);
	}


	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleColor() {
		return titleColor;
	}
}
