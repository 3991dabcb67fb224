/*
 * Boots the user-management Spring application and uses its services to set up permissions, then
 * prints what it stored. It adds two actions, a resource type that allows both, a group and a
 * membership for user 41. It then writes one user-wide permission row and one group row for a
 * single resource, and prints the rows found by user id and by group id. The context is closed
 * when main ends.
 */
import com.valdetra.userManagement.UserManagementApplication;
import com.valdetra.userManagement.dto.Action;
import com.valdetra.userManagement.dto.ActionGroupResourceUser;
import com.valdetra.userManagement.dto.Group;
import com.valdetra.userManagement.dto.ResourceType;
import com.valdetra.userManagement.dto.Status;
import com.valdetra.userManagement.dto.UserGroup;
import com.valdetra.userManagement.service.ActionGroupResourceUserService;
import com.valdetra.userManagement.service.ActionService;
import com.valdetra.userManagement.service.GroupService;
import com.valdetra.userManagement.service.ResourceTypeService;
import com.valdetra.userManagement.service.UserGroupService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A caller's part: boots the module, gives a user and a group permissions on a resource type and
 * prints them back.
 */
public class UserManagementExample {
    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the Spring context, and so the application, even if a service
        // call throws.
        try (ConfigurableApplicationContext context = SpringApplication.run(UserManagementApplication.class, args)) {
            // Appending the current time gives each run action, type and group names that earlier
            // runs did not use.
            String suffix = "-" + System.currentTimeMillis();
            ActionService actions = context.getBean(ActionService.class);
            long read = actions.addAction(new Action(null, "read" + suffix, false, "read a document"));
            long write = actions.addAction(new Action(null, "write" + suffix, true, "write a document"));
            long document = context.getBean(ResourceTypeService.class)
                    .addResourceType(new ResourceType(null, "document" + suffix, null, List.of(read, write), null));
            long editors = context.getBean(GroupService.class).addGroup(new Group(null, "editors" + suffix, null));
            // The user id is never created through a service; it is only a number stored in the
            // membership and permission rows.
            long user = 41;
            context.getBean(UserGroupService.class).addUserGroup(new UserGroup(null, editors, user));

            ActionGroupResourceUserService permissions = context.getBean(ActionGroupResourceUserService.class);
            // Group id 0 and a null resource id make this row cover the user across every resource
            // of the document type: read permitted, write prohibited.
            permissions.updateActionGroupResourceUser(new ActionGroupResourceUser(
                    new HashMap<>(Map.of(read, Status.PERMITTED, write, Status.PROHIBITED)), 0, document, user, null));
            // User id 0 with the editors group and resource id 17 makes this row apply to the
            // group for that one resource only.
            permissions.updateActionGroupResourceUser(new ActionGroupResourceUser(
                    new HashMap<>(Map.of(write, Status.PERMITTED)), editors, document, 0, 17L));

            for (ActionGroupResourceUser p : permissions.getAllByUserId(user))
                System.out.println("user " + user + ", resource type " + p.getResourceTypeId() + ", resource " + p.getResourceId() + ": " + p.getActions());
            for (ActionGroupResourceUser p : permissions.getAllByGroupId(editors))
                System.out.println("group " + editors + ", resource type " + p.getResourceTypeId() + ", resource " + p.getResourceId() + ": " + p.getActions());
        }
    }
}
