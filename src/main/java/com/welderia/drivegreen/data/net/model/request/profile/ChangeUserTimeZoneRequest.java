/*
 * SOAP request with a userName element and a timeZone element, written by Simple XML in the
 * namespace set on the class. The IntRange bounds of -12 to 12 are lint checks only and are not
 * enforced at run time; the constructor stores the offset as given, so 3 becomes a timeZone of 3.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import android.support.annotation.IntRange;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://tempuri.org/")
public class ChangeUserTimeZoneRequest extends SoapRequest
{
	@Element(name = "userName")
	private String mUserName;
	@Element(name = "timeZone")
	@IntRange(from = -12, to = 12)
	private int mTimeZone;

	public ChangeUserTimeZoneRequest(String userName, @IntRange(from = -12, to = 12) int timezoneShowsMemOffsetFromUtc)
	{
		this.mUserName = userName;
		this.mTimeZone = timezoneShowsMemOffsetFromUtc;
	}
}
