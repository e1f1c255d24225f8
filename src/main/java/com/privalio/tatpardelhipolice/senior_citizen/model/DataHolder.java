/*
 * Keeps a name and a path in one shared instance that getInstance creates on first call and
 * returns after that, so values set by one caller reach every later reader.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * DataHolder for name and path.
 */
public class DataHolder
{
	String name = "";
	private String path;

	public String getName(){
		return name;
	}
	public void setName(String name){
		this.name = name;
	}

	private static DataHolder dataHolder;

	private DataHolder(){

	}

	public static DataHolder getInstance() {
		if(dataHolder == null)
		{
			dataHolder = new DataHolder();
			return dataHolder;
		}else{
			return dataHolder;
		}
	}


	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
