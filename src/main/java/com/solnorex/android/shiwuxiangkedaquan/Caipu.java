/*
 * Row holder that DBAccess fills per query; favorite is true only when its column holds 1.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import java.io.Serializable;

public class Caipu implements Serializable {

	private static final long serialVersionUID = 5253215015480238539L;

	public int _id;

	public String name;

	public String content;
	
	public boolean favorite;

}
