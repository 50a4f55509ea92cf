/*
 * Holds one name and description pair, both set by the constructor and read as public fields.
 */
package com.renveria.alsehlawi.ali.duaa;

public class ListItem {
	public String Name;
	public String Desc;
	
	ListItem(String n, String d)
	{
		Name = n;
		Desc = d;
	}
	
}
