/*
 * Builds the query text for commands whose value travels as a long. The value is turned into its
 * long form and split into two parts: the bits above the low 16 and the low 16 bits. Each part is
 * written as zero-padded decimal after the command name.
 */
package com.welderia.drivegreen.data.net.model.request.evc.core;

import android.support.annotation.Nullable;

import com.welderia.drivegreen.utility.L;

import java.util.Locale;

public abstract class LongIntChargeCommand<DataType> extends ChargeCommand<Long, DataType>
{

	long setremainingminute1;

	public LongIntChargeCommand(String functionName)
	{
		super(functionName, null);
	}

	public LongIntChargeCommand(String functionName, @Nullable DataType data)
	{
		super(functionName, data);
	}

	/**
	 * With no value only the name is returned and an error is logged. Example: a long of 196613 (3
	 * × 65536 + 5) gives hi 00003 and lo 00005, so the query is the name plus 0000300005; lo is at
	 * most 65535 and so always exactly five digits.
	 */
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
			// For CHWDELY a shifted, masked copy of the long is also kept in setremainingminute1,
			// but the returned query is built exactly as for every other name.
			if(getName().equals("CHWDELY"))//CHWDELY also keeps the remaining minutes
			{
				long allValue = extractRepresentation(data);
				setremainingminute1 = ((allValue >> 11) & (0x0000F7FFL));

				String hi = String.format("%05d", (allValue >> 16));
				String lo = String.format("%05d", (0x0000FFFFL & allValue));
				return String.format(Locale.ENGLISH, "%s%s%s", getName(), hi, lo);
			}
			long allValue = extractRepresentation(data);
			String hi = String.format("%05d", (allValue >> 16));
			String lo = String.format("%05d", (0x0000FFFFL & allValue));
			return String.format(Locale.ENGLISH, "%s%s%s", getName(), hi, lo);
		}
	}
}
