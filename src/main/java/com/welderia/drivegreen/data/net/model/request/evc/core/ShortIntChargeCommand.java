/*
 * Builds the query text for commands whose value travels as an int: the name followed by the int
 * padded with zeros to at least five digits, so 42 gives the name plus 00042. With no value only
 * the name is returned and an error is logged.
 */
package com.welderia.drivegreen.data.net.model.request.evc.core;

import android.support.annotation.Nullable;

import com.welderia.drivegreen.utility.L;

import java.util.Locale;

public abstract class ShortIntChargeCommand<DataType> extends ChargeCommand<Integer, DataType>
{
	public ShortIntChargeCommand(String functionName)
	{
		super(functionName, null);
	}

	public ShortIntChargeCommand(String functionName, @Nullable DataType data)
	{
		super(functionName, data);
	}

	@Override
	public String buildQuery()
	{
		DataType data = getData();
		if(data == null)
		{
			L.e("Data is null ");
			return String.format(Locale.ENGLISH, "%s", getName());
		} else
		{
			return String.format(Locale.ENGLISH, "%s%05d", getName(), extractRepresentation(data));
		}
	}
}
