/*
 * Base for charger commands that pair a function name with an optional value; subclasses convert
 * that value to and from a numeric form and turn name and value into the query string.
 */
package com.welderia.drivegreen.data.net.model.request.evc.core;

import android.support.annotation.Nullable;

public abstract class ChargeCommand<RepresentationType, DataType>
{
	private final String mFunctionName;
	@Nullable
	private DataType mData;

	ChargeCommand(String functionName, @Nullable DataType data)
	{
		mFunctionName = functionName;
		mData = data;
	}

	public String getName()
	{
		return mFunctionName;
	}

	@Nullable
	protected DataType getData()
	{
		return mData;
	}

	/**
	 * Subclasses implement this and extractRepresentation as a matching pair, numeric form to
	 * value and value to numeric form.
	 */
	public abstract DataType extractData(RepresentationType representation);

	public abstract RepresentationType extractRepresentation(DataType data);

	public abstract String buildQuery();
}
