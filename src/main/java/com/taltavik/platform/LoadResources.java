/*
 * Reads numeric tables and text from the app's assets. Numbers are comma-terminated tokens read
 * one character at a time. The fixed-size loaders fill exactly the requested count; the open-ended
 * ones grow a buffer until a "}" token, then trim it. Any read or parse error is printed and turns
 * the result into null.
 */
package com.taltavik.platform;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.io.InputStreamReader;

public class LoadResources {
	
	/**
	 * For example, "3,-7,12," with length 3 yields {3, -7, 12}. Each value must end in a comma and
	 * hold only its sign and digits, because spaces and line breaks join the token and make
	 * Short.parseShort throw, which returns null.
	 */
	public static short[] loadArrayFromFile(String filename,int length){
			// AssetManager names are relative, so a leading slash from a resource-style path is
			// dropped.
			if(filename.startsWith("/")){
			filename=filename.substring(1, filename.length());
		}
		short res[]=new short[length]; 
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		int xx=0;
		String token="";
		// The file must hold at least length comma-terminated values; anything after the last
		// needed comma is never read.
		while (xx<res.length){
			char cc=(char)temp.read();
			if (cc==',')
			{
					res[xx] = Short.parseShort(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
			Debug.print("Exception LoadResources:" + e);
			e.printStackTrace();
		return null;
		}
		
		return res;	
	}
	
	
	/**
	 * Same format as the short loader; each value must lie in -128 to 127, or Byte.parseByte
	 * throws and null is returned.
	 */
	public static byte[] loadArrayFromFile_returnByte(String filename,int length){
		if(filename.startsWith("/")){
		filename=filename.substring(1, filename.length());
	}
	byte res[]=new byte[length]; 
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		int xx=0;
		String token="";
		while (xx<res.length){
			char cc=(char)temp.read();
			if (cc==',')
			{
					res[xx] = Byte.parseByte(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
		Debug.print("Exception LoadResources:"+e);
		e.printStackTrace();
		return null;
		}
		
		return res;
		
	}
	
	
	/**
	 * Same format as the short loader, with values parsed as int.
	 */
	public static int[] loadArrayFromFile_returnInt(String filename,int length){
		if(filename.startsWith("/")){
		filename=filename.substring(1, filename.length());
	}
	int res[]=new int[length]; 
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		int xx=0;
		String token="";
		while (xx<res.length){
			char cc=(char)temp.read();
			if (cc==',')
			{
					res[xx] = Integer.parseInt(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
		Debug.print("Exception LoadResources:"+e);
		e.printStackTrace();
		return null;
		}
		
		return res;
		
	}
	
	
	
	/**
	 * Fills row by row: with lengthX 2 and lengthY 2, "1,2,3,4," gives {{1,2},{3,4}}. The values
	 * form one comma sequence, so rows may not be split by line breaks.
	 */
	public static byte[][] load2DArrayFromFile(String filename,int lengthX, int lengthY){
			if(filename.startsWith("/")){
			filename=filename.substring(1, filename.length());
		}
		byte res[][]=new byte[lengthY][lengthX]; 
	
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		int xx=0,yy=0;
		String token="";
		while (yy<lengthY){
			while(xx<lengthX){
			char cc=(char)temp.read();
			if (cc==',')
			{
				res[yy][xx] = Byte.parseByte(token);
				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
			
		}
			// The column index restarts for each new row.
			xx=0;
		yy++;
		}
		temp.close();
	}catch(Exception e){
			Debug.print("Exception LoadResources:" + e);
			e.printStackTrace();
		return null;
		}
		
		return res;	
	}
	
	

	/**
	 * Returns a copy longer by expandBy, with the old values at the front and zeros after.
	 */
	public static final short [] expandArray(short oldArr[], int expandBy)
	{
		short newArr[] = new short[oldArr.length + expandBy];
		System.arraycopy(oldArr, 0, newArr, 0, oldArr.length);
		return newArr;
	}
	
	public static final byte [] expandArray(byte oldArr[], int expandBy)
	{
		byte newArr[] = new byte[oldArr.length + expandBy];
		System.arraycopy(oldArr, 0,newArr , 0, oldArr.length);
		return newArr;
	}
	
	public static final int [] expandArray(int oldArr[], int expandBy)
	{
		int newArr[] = new int[oldArr.length + expandBy];
		System.arraycopy(oldArr, 0, newArr, 0, oldArr.length);
		return newArr;
	}
	
	
	 /**
	  * Reads until a "}" token that is itself followed by a comma; for example, "5,6,}," gives {5,
	  * 6}. The buffer starts at 1000 and grows 1000 at a time.
	  */
	 public static short[] loadArrayFromFile(String filename){
		 if(filename.startsWith("/")){
		filename=filename.substring(1, filename.length());
		 }
			
		short res[]=new short[1000]; 
		int xx=0;
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		xx=0;
		String token="";
		while (true){
			char cc=(char)temp.read();
			if (cc==',')
			{

				if(token.equals("}"))
				{
					break;
				}

				// Grows before the write, so index xx is always in range.
				if(xx>=res.length)
				{
					res=expandArray(res,1000);
				}
				res[xx] = Short.parseShort(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
			Debug.print("Exception LoadResources:" + e);
			e.printStackTrace();
		return null;
		}
		// Trims to the xx values read; a file starting with "}," yields an empty array.
		short result[] = null;
		if((res!=null) && (res.length>0)){
			result=new short[xx];
			System.arraycopy(res, 0, result, 0, xx);
			
		}
		return result;	
	}
	 
	/**
	 * Same as the short version but for byte-range values; errors are logged with the file name.
	 */
	public static byte[] loadArrayFromFile_returnByte(String filename){
			if(filename.startsWith("/")){
			filename=filename.substring(1, filename.length());
		}
		byte res[]=new byte[1000]; 
		int xx=0;
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		xx=0;
		String token="";
		while (true){
			char cc=(char)temp.read();
			if (cc==',')
			{

				if(token.equals("}")){
					break;
				}

				if(xx>=res.length)
				{
					res=expandArray(res,1000);
				}
				res[xx] = Byte.parseByte(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
			Debug.print("Exception LoadResources:"+ filename + ":"+e);
			e.printStackTrace();
		return null;
		}
		byte result[] = null;
		if((res!=null) && (res.length>0)){
			result=new byte[xx];
			System.arraycopy(res, 0, result, 0, xx);
			
		}

		return result;
		
	}
	
	/**
	 * Same as the short version, with values parsed as int.
	 */
	public static int[] loadArrayFromFile_returnInt(String filename){
			if(filename.startsWith("/")){
			filename=filename.substring(1, filename.length());
		}
		int res[]=new int[1000]; 
		int xx=0;
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);
		InputStreamReader temp=new InputStreamReader(inputStream);	
		if (temp == null)
		{
			return null;
		}
		xx=0;
		String token="";
		while (true){
			char cc=(char)temp.read();
			if (cc==',')
			{

				if(token.equals("}")){
					break;
				}

				if(xx>=res.length)
				{
					res=expandArray(res,1000);
				}
				res[xx] = Integer.parseInt(token);

				token="";
				xx++;
			}else
			{
				token=token+cc;
			}
		}
		temp.close();
	}catch(Exception e){
			Debug.print("Exception LoadResources:" + e);
			e.printStackTrace();
		return null;
		}
		int result[] = null;
		if((res!=null) && (res.length>0)){
			result=new int[xx];
			System.arraycopy(res, 0, result, 0, xx);
			
		}
		return result;
		
	}
	
	/**
	 * Reads the whole asset into a string with the platform default charset, stopping at end of
	 * stream. An empty asset gives "" and any failure gives null.
	 */
	public static String loadFileAsString(String filename){
		String result =null;
			if(filename.startsWith("/")){
			filename=filename.substring(1, filename.length());
		}
		try{
		AssetManager assetManager = GameMIDlet.instance.getAssets();
		InputStream inputStream = assetManager.open(filename);		
		InputStreamReader reader=new InputStreamReader(inputStream);	
		
		result="";
		int charValue;
		
		while ((charValue = reader.read()) != -1)
		{
			result = result + (char) charValue;
		}
		
	    reader.close();
	}catch(Exception e){
		Debug.print(e);
		e.printStackTrace();
		result = null;
		}
		return result;
		
	}

}
