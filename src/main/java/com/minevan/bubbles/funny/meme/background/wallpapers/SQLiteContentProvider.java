/*
 * Abstract ContentProvider base holding only a per-thread Boolean transaction flag.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	
	 private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();
}
