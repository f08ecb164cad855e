/*
 * Applies a logistics response to the view. On success it labels each entry's date, hands the
 * entries to the adapter, and shows the time elapsed since the list's last entry; on failure it
 * posts LogisticMessageRunnable. Labels are worked out in list order against a year, month and day
 * stored on the view. The first entry and each entry that starts a new day get the month-day part
 * of its time, and such entries after the first may become the today or yesterday text.
 */
package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticResultRunnable implements Runnable
{	
	final LogisticQueryTask task;
	final LogisticResponse response;
	
	LogisticResultRunnable(LogisticQueryTask task, LogisticResponse response)
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run()
	{
		if(response.status.success)
        {
        	// An entry whose year, month and day of month all match the previously labelled entry gets
        	// an empty label, which the adapter hides.
        	for(int i = 0;i < response.detail.entries.size();i++)
        	{
        		try
        		{
        			LogisticEntry item = (LogisticEntry) response.detail.entries.get(i);        			
        			// Each time is parsed with the view's date format; an entry that fails to
        			// parse keeps its existing label and does not update the stored day.
        			Date date = WeShopLogisticView.getDateFormat(task.listener.logisticView).parse(item.time);
        			if(i == 0)
        			{
        				WeShopLogisticView.setLastYear(task.listener.logisticView, date.getYear());
            			WeShopLogisticView.setLastMonth(task.listener.logisticView, date.getMonth());
            			WeShopLogisticView.setLastDay(task.listener.logisticView, date.getDate());
            			// Takes the text between the first '-' and the first space, so a time
            			// shaped 'YYYY-MM-DD hh:mm:ss' yields 'MM-DD'.
            			item.dateLabel = item.time.substring(item.time.indexOf("-")+1,item.time.indexOf(" "));
        			}
        			else
        			{
        				if(WeShopLogisticView.getLastYear(task.listener.logisticView) == date.getYear() &&
        				WeShopLogisticView.getLastMonth(task.listener.logisticView) == date.getMonth() &&
        				WeShopLogisticView.getLastDay(task.listener.logisticView) == date.getDate())
        				{
        					item.dateLabel = "";
        				}
        				else
        				{
        					WeShopLogisticView.setLastYear(task.listener.logisticView, date.getYear());
                			WeShopLogisticView.setLastMonth(task.listener.logisticView, date.getMonth());
                			WeShopLogisticView.setLastDay(task.listener.logisticView, date.getDate());
                			item.dateLabel = item.time.substring(item.time.indexOf("-")+1,item.time.indexOf(" "));
        				}
        						
        				// Only entries that start a new day are checked against today and
        				// yesterday; same-day entries keep the empty label.
        				if(!item.dateLabel.equals(""))
        				{
        					Date currentDate = new Date();
        					if(date.getYear() == currentDate.getYear() &&
        					date.getMonth() == currentDate.getMonth() &&
        					date.getDate() == currentDate.getDate())
            					item.dateLabel = WeShopLogisticView.getActivity(task.listener.logisticView).getString(R.string.logistic_today);   
        					// If the entry's date plus one day matches now, the entry is labelled
        					// yesterday.
        					CalendarDate yesterday = new CalendarDate(date);
        					yesterday.addDays(1);
            				if(yesterday.getYear() == currentDate.getYear() &&
            				yesterday.getMonth() == currentDate.getMonth() &&
            				yesterday.getDate() == currentDate.getDate())
            					item.dateLabel = WeShopLogisticView.getActivity(task.listener.logisticView).getString(R.string.logistic_yesterday);
        				}
        			}
        		}
        		catch (ParseException ex)
        		{
        			ex.printStackTrace();
        		}
        	}
        	
        	// The list is swapped first and then the adapter is notified, so the rows redraw with
        	// the new labels.
        	WeShopLogisticView.getAdapter(task.listener.logisticView).updateList(response.detail.entries);
        	WeShopLogisticView.getAdapter(task.listener.logisticView).notifyDataSetChanged();  
        	
        	try
        	{
        		if(response.detail.entries.size() > 0)
            	{
            		// After labelling, the stored year, month and day are overwritten with
            		// today's.
            		Date date = new Date();
            		WeShopLogisticView.setLastYear(task.listener.logisticView, date.getYear());
        			WeShopLogisticView.setLastMonth(task.listener.logisticView, date.getMonth());
        			WeShopLogisticView.setLastDay(task.listener.logisticView, date.getDate());
        			Date start = WeShopLogisticView.getDateFormat(task.listener.logisticView).parse(((LogisticEntry) response.detail.entries.get(response.detail.entries.size()-1)).time);
        			// Whole days, then leftover whole hours, by integer division: a gap of
        			// 100,000,000 ms is 1 day, and 27 total hours minus 24 leaves 3 hours.
        			long day = (date.getTime()-start.getTime())/1000/24/60/60;
        			long hour = (date.getTime()-start.getTime())/1000/60/60 - 24*day;
        			// In the text resource, '#' becomes the days and '*' becomes the hours.
        			WeShopLogisticView.getElapsedTimeText(task.listener.logisticView).setText(WeShopLogisticView.getActivity(task.listener.logisticView).getString(R.string.logistic_time).replace("#", String.valueOf(day)).replace("*", String.valueOf(hour)));
            	}
        	}
        	catch (ParseException ex)
        	{
        		ex.printStackTrace();
        	}
        }
        else
        {
        	// The failure message is shown through another post to the view's handler.
        	WeShopLogisticView.getHandler(task.listener.logisticView).post(new LogisticMessageRunnable(this));
        }
	}
	
}
