/*
 * Serializes a Task's executable class name, open-only flag, repeat flag and interval, name and
 * crontab expression into one JSON string under fixed KEY_ keys.
 */
package app.task;

import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskJsonSerializer {

    public static String taskToJson(Task task) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("KEY_CLASS", task.getExecutableClass().getName());
            jsonObject.put("KEY_IS_OPEN", task.isApplyOnlyOpen());
            jsonObject.put("KEY_IS_REPEATABLE", task.isRepeatable());
            jsonObject.put("KEY_REPEAT_INTERVAL", task.repeatableInterval());
            jsonObject.put("KEY_NAME", task.taskName());
            jsonObject.put("KEY_CRONTAB", task.crontabExpression());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
