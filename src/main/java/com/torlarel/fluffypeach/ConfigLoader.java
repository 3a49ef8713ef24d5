package com.torlarel.fluffypeach;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Reads integers separated by single spaces after '=' on each line. Every four numbers in a row
 * fill one Entry, even across line breaks.
 */
public class ConfigLoader
{
	// Один блок с параметрами
	public class Entry
	{
		// Параметры в целочисленном представлении.
		int valueA = 0;
		int valueB = 0;
		int valueC = 0;
		int valueD = 0;

		public void setValue(int _type, int _value)
		{
			// Определяем, в какое поле записать прочитанное значение.
			if (_type == 0) { valueA = _value; }
			if (_type == 1) { valueB = _value; }
			if (_type == 2) { valueC = _value; }
			if (_type == 3) { valueD = _value; }
		}
	}
	
	// Список блоков значений
	private ArrayList<Entry> entries = new ArrayList<Entry>();
	
	public void clear() {
		entries.clear();
	}
	
	public int size() {
		return entries.size();
	}
	
	public Entry get(int i) {
		return entries.get(i);
	}

	// Читаем значения параметров из указанного файла.
	public void load(Context _context, String _fileName)
	{
		BufferedReader reader = null;        
		try {            
			// Открываем файл из assets в кодировке UTF-8.
			reader = new BufferedReader(
					new InputStreamReader(_context.getAssets().open(_fileName), "UTF-8")); 

			// Читаем каждую строку в файле
			String mLine;
			while ((mLine = reader.readLine()) != null) 
			{
				// The added space ends the last number on the line.
				mLine += " ";

				// Ищем знак '='.
				int i = 0;
				// The value begins two characters after '=', so "key= 1 2" parses 1 and 2. A line
				// with no '=' gives a start past the end, and nothing is parsed.
				while(i < mLine.length() && mLine.charAt( i ) != '=') {
					++i;
				}

				// Пропускаем '=' и следующий за ним символ.
				i += 2;

				// Ну и просим определить значение.
				parseLine(i, mLine.length(), mLine);
			}
		} 
		// Ошибки чтения.
		catch (UnsupportedEncodingException ioe) {
			ioe.printStackTrace();
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}

	// Номер текущего параметра в блоке.
	private int parameter_i = 0;

	// Парсим строку из файла.
	// Запуск из ConfigLoader.java::load().
	private void parseLine(int _left, int _right, String _line)
	{
		int left = _left;
		
		for(int i = _left; i < _right; ++i)
		{
			// Если парсим значение параметра, то оно заканчивается пробелом.
			if (_line.charAt( i ) == ' ')
			{
				// Two spaces in a row, or a trailing one, leave an empty token: it is skipped.
				if (i == left) {
					left = i + 1;
					continue;
				}

				// Если это первое значение, создаём новый блок.
				if (parameter_i == 0) {
					// A new Entry is created only when a group of four starts.
					entries.add(new Entry());
				}
				
				// Вычленяем из строки число, отделённое пробелом.
				// A non-numeric token makes parseInt throw NumberFormatException, which load does
				// not catch.
				String parameter_c = _line.substring(left, i);
		
				// Устанавливаем параметр в последнем элементе, который представляет собой блок значений.
				entries.get(entries.size() - 1).setValue(parameter_i, Integer.parseInt(parameter_c)); 
									
				// Больше по индексу.
				parameter_i++;
				
				// Если параметров в блоке больше четырёх, сбрасываем номер параметра.
				if (parameter_i > 3) {
					// parameter_i persists across lines and load calls, and clear() does not reset
					// it. Example: "a= 1 2 3 4 5" fills one Entry and starts another with valueA
					// 5.
					parameter_i = 0;
				}
				
				left = i + 1;
			}
		}
	}
}
