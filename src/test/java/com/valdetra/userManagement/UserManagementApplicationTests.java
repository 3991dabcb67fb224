/*
 * Runs the five autowired services against the full application context and checks both their
 * results and the error codes carried by UserManagementException. Helpers add actions and resource
 * types with fresh names, and write permission rows by mapping arguments onto the
 * ActionGroupResourceUser constructor. assertCode reads the exception's errorCode field by
 * reflection. The tests show that unset actions drop out of permission rows, that updates merge
 * per action, and that single lookups match only their exact user or group and resource scope.
 */
package com.valdetra.userManagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetra.userManagement.dto.Action;
import com.valdetra.userManagement.dto.ActionGroupResourceUser;
import com.valdetra.userManagement.dto.Group;
import com.valdetra.userManagement.dto.ResourceType;
import com.valdetra.userManagement.dto.Status;
import com.valdetra.userManagement.dto.UserGroup;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.pojo.PaginatedList;
import com.valdetra.userManagement.service.ActionGroupResourceUserService;
import com.valdetra.userManagement.service.ActionService;
import com.valdetra.userManagement.service.GroupService;
import com.valdetra.userManagement.service.ResourceTypeService;
import com.valdetra.userManagement.service.UserGroupService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Each job through the services of the application's own context. The tests share one database,
 * so every test uses names and user ids of its own.
 */
@SpringBootTest
class UserManagementApplicationTests {
    /**
     * Static, so it keeps counting across the separate instance JUnit Jupiter makes for each test;
     * incrementAndGet means the first value handed out is 1001.
     */
    private static final AtomicLong NEXT = new AtomicLong(1000);

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private ActionService actionService;
    @Autowired
    private ResourceTypeService resourceTypeService;
    @Autowired
    private GroupService groupService;
    @Autowired
    private UserGroupService userGroupService;
    @Autowired
    private ActionGroupResourceUserService actionGroupResourceUserService;

    @Test
    void startCreatesSchemaAndTables() {
        // Both table and schema names go through lower(), so the check holds whatever case the
        // database stores them in.
        List<String> tables = jdbcTemplate.queryForList("select lower(table_name) from information_schema.tables"
                + " where lower(table_schema) = 'user_management'", String.class);
        // Comparing as sets demands exactly these six tables in the schema, in any order, with no
        // extras.
        assertEquals(Set.of("tbl_action", "tbl_resource_type", "tbl_resource_type_action", "tbl_group",
                "tbl_user_group", "tbl_action_group_resource_user"), new HashSet<>(tables));
    }

    @Test
    void actions() throws Exception {
        long id = addAction();
        Action action = actionService.getAction(id);
        action.setDescription("changed");
        actionService.updateAction(action);
        // Reading back by type name rather than id shows that the update was stored and that
        // lookup by type works.
        assertEquals("changed", actionService.getAction(action.getType()).getDescription());
        assertTrue(actionService.getAllAction().stream().anyMatch(a -> a.getId() == id));
        actionService.removeAction(id);
        // Once removed, lookup by id throws 0110017, whereas an unknown type name below just
        // returns null.
        assertCode("0110017", () -> actionService.getAction(id));
        assertNull(actionService.getAction("no such action"));
        assertCode("101001", () -> actionService.addAction(new Action()));
        // Updating an id that does not exist gives the same not-found code as looking one up.
        assertCode("0110017", () -> actionService.updateAction(new Action(-1L, "x", false, null)));
    }

    @Test
    void resourceTypes() throws Exception {
        long read = addAction(), write = addAction(), delete = addAction();
        long id = addResourceType(read, write);
        ResourceType resourceType = resourceTypeService.getResourceType(id);
        assertEquals(Set.of(read, write), new HashSet<>(resourceType.getActionIds()));

        // The stored result is exactly {write, delete}, not {read, write, delete}, so the update
        // replaces the action list instead of adding to it.
        resourceType.setActionIds(List.of(write, delete));
        resourceTypeService.updateResourceType(resourceType);
        assertEquals(Set.of(write, delete), new HashSet<>(resourceTypeService.getResourceType(resourceType.getType()).getActionIds()));
        assertTrue(resourceTypeService.getAllResourceType().stream().anyMatch(r -> r.getId() == id));

        resourceType.setActionIds(List.of(-1L));
        // An unknown action id gives 0100322 on update, but 0100158 when adding a new type.
        assertCode("0100322", () -> resourceTypeService.updateResourceType(resourceType));
        resourceType.setId(-1L);
        // The action list still holds -1, yet the expected code is the not-found one, so the id is
        // checked before the actions.
        assertCode("0110017", () -> resourceTypeService.updateResourceType(resourceType));
        assertCode("0100158", () -> resourceTypeService.addResourceType(new ResourceType(null, name("type"), null, List.of(-1L), null)));
        assertCode("101001", () -> resourceTypeService.addResourceType(new ResourceType(null, null, null, List.of(), null)));
        assertNull(resourceTypeService.getResourceType("no such type"));

        long user = NEXT.incrementAndGet();
        // This user-wide row points at the type; once the type is removed the user has no rows
        // left, as checked below.
        setPermissions(user, 0, id, null, Map.of(write, Status.PERMITTED));
        resourceTypeService.removeResourceType(id);
        assertCode("0110017", () -> resourceTypeService.getResourceType(id));
        assertTrue(actionGroupResourceUserService.getAllByUserId(user).isEmpty());
    }

    @Test
    void groups() throws Exception {
        long id = groupService.addGroup(new Group(null, name("group"), null));
        groupService.updateGroup(new Group(id, "renamed", "described"));
        assertEquals("described", groupService.getGroup(id).getDescription());
        assertTrue(groupService.getAllGroup().stream().anyMatch(g -> g.getId() == id));

        long action = addAction();
        userGroupService.addUserGroup(new UserGroup(null, id, NEXT.incrementAndGet()));
        // User id 0 with a group id writes a group row; removing the group must clear it and the
        // membership.
        setPermissions(0, id, addResourceType(action), null, Map.of(action, Status.PERMITTED));
        groupService.removeGroup(id);
        assertCode("0110017", () -> groupService.getGroup(id));
        assertTrue(userGroupService.getAllByGroupId(id).isEmpty());
        assertTrue(actionGroupResourceUserService.getAllByGroupId(id).isEmpty());

        assertCode("101001", () -> groupService.addGroup(new Group()));
        assertCode("0110017", () -> groupService.updateGroup(new Group(-1L, "x", null)));
    }

    @Test
    void memberships() throws Exception {
        long group = groupService.addGroup(new Group(null, name("group"), null));
        long user = NEXT.incrementAndGet();
        long id = userGroupService.addUserGroup(new UserGroup(null, group, user));
        // The same group and user a second time, and the unknown group -1, both give 0110017,
        // while user id 0 gives 100018.
        assertCode("0110017", () -> userGroupService.addUserGroup(new UserGroup(null, group, user)));
        assertCode("0110017", () -> userGroupService.addUserGroup(new UserGroup(null, -1, user)));
        assertCode("100018", () -> userGroupService.addUserGroup(new UserGroup(null, group, 0)));
        assertEquals(group, userGroupService.getAllByUserId(user).get(0).getGroupId());

        // i runs from 1 to 24, adding 24 members to the first one, so the group ends with 25.
        for (int i = 1; i < 25; i++)
            userGroupService.addUserGroup(new UserGroup(null, group, NEXT.incrementAndGet()));
        assertEquals(25, userGroupService.getAllByGroupId(group).size());
        // With 25 items and 10 per page, pages 0, 1 and 2 hold 10, 10 and 5 items, so page index 2
        // is the last page and is zero-based.
        PaginatedList lastPage = userGroupService.getAllByGroupId(group, 2, 10);
        assertEquals(3, lastPage.getTotalPage());
        assertEquals(25, lastPage.getTotalItem());
        assertEquals(5, lastPage.getItems().size());

        userGroupService.removeUserGroup(id);
        assertTrue(userGroupService.getAllByUserId(user).isEmpty());
        // A second removal of the same membership id gives the not-found code.
        assertCode("0110017", () -> userGroupService.removeUserGroup(id));
    }

    @Test
    void removeUserLeavesEveryGroup() throws Exception {
        long first = groupService.addGroup(new Group(null, name("group"), null));
        long second = groupService.addGroup(new Group(null, name("group"), null));
        long user = NEXT.incrementAndGet(), other = NEXT.incrementAndGet();
        userGroupService.addUserGroup(new UserGroup(null, first, user));
        userGroupService.addUserGroup(new UserGroup(null, second, user));
        userGroupService.addUserGroup(new UserGroup(null, first, other));

        assertTrue(userGroupService.removeUser(user));
        assertTrue(userGroupService.getAllByUserId(user).isEmpty());
        // Only the removed user's memberships go; the other member of the first group keeps
        // theirs.
        assertEquals(1, userGroupService.getAllByUserId(other).size());
        // A user with no memberships also returns true, so the result does not say whether
        // anything was removed.
        assertTrue(userGroupService.removeUser(NEXT.incrementAndGet()));
    }

    @Test
    void setAndReadPermissions() throws Exception {
        long read = addAction(), write = addAction(), delete = addAction();
        long type = addResourceType(read, write, delete);
        long user = NEXT.incrementAndGet();
        setPermissions(user, 0, type, null, Map.of(read, Status.PERMITTED, write, Status.PROHIBITED));
        // Merges per action into the existing type-wide row: read stays PERMITTED, write turns
        // PERMITTED and delete is added as PROHIBITED.
        setPermissions(user, 0, type, null, Map.of(write, Status.PERMITTED, delete, Status.PROHIBITED));
        // UNSET on resource 7, where the user has no row, stores nothing, so the user ends with
        // the single type-wide row.
        setPermissions(user, 0, type, 7L, Map.of(read, Status.UNSET));
        List<ActionGroupResourceUser> userPermissions = actionGroupResourceUserService.getAllByUserId(user);
        assertEquals(1, userPermissions.size());
        assertNull(userPermissions.get(0).getResourceId());
        assertEquals(Map.of(read, Status.PERMITTED, write, Status.PERMITTED, delete, Status.PROHIBITED),
                userPermissions.get(0).getActions());

        long group = groupService.addGroup(new Group(null, name("group"), null));
        setPermissions(0, group, type, 7L, Map.of(read, Status.PROHIBITED));
        // Sets read on the group's type-wide row, then UNSET clears it again; the row has no
        // actions left and no longer comes back.
        setPermissions(0, group, type, null, Map.of(read, Status.PERMITTED));
        setPermissions(0, group, type, null, Map.of(read, Status.UNSET));
        List<ActionGroupResourceUser> groupPermissions = actionGroupResourceUserService.getAllByGroupId(group);
        assertEquals(1, groupPermissions.size());
        assertEquals(7L, groupPermissions.get(0).getResourceId());
        assertEquals(Map.of(read, Status.PROHIBITED), groupPermissions.get(0).getActions());
    }

    @Test
    void setPermissionsRejectsUnknownParts() throws Exception {
        long action = addAction();
        long type = addResourceType(action);
        long user = NEXT.incrementAndGet();
        // An unknown resource type, an unknown action, and resource id 0 (unlike null, which means
        // the whole type) all give 1000081 before any row exists.
        assertCode("1000081", () -> setPermissions(user, 0, -1, null, Map.of(action, Status.PERMITTED)));
        assertCode("1000081", () -> setPermissions(user, 0, type, null, Map.of(-1L, Status.PERMITTED)));
        assertCode("1000081", () -> setPermissions(user, 0, type, 0L, Map.of(action, Status.PERMITTED)));
        setPermissions(user, 0, type, null, Map.of(action, Status.PERMITTED));
        // Once a row exists for this scope, the same unknown action gives 0100322 instead of
        // 1000081.
        assertCode("0100322", () -> setPermissions(user, 0, type, null, Map.of(-1L, Status.PERMITTED)));
    }

    @Test
    void singleLookupsGiveTheStatus() throws Exception {
        long write = addAction(), read = addAction();
        long type = addResourceType(write, read);
        long user = NEXT.incrementAndGet();
        long group = groupService.addGroup(new Group(null, name("group"), null));
        // Opposite statuses at the two scopes show that lookups return the exact scope asked for,
        // with no merging between them.
        setPermissions(user, 0, type, null, Map.of(write, Status.PROHIBITED));
        setPermissions(0, group, type, 9L, Map.of(write, Status.PERMITTED));
        setPermissions(user, 0, type, 9L, Map.of(write, Status.PERMITTED));
        setPermissions(0, group, type, null, Map.of(write, Status.PROHIBITED));

        ActionGroupResourceUser userWide = actionGroupResourceUserService.getByUserIdAndResourceTypeIdAndActionId(user, type, write);
        // The user-wide row gives PROHIBITED even though the user's resource-9 row permits write.
        assertEquals(Map.of(write, Status.PROHIBITED), userWide.getActions());
        assertNull(userWide.getResourceId());
        assertEquals(type, userWide.getResourceTypeId());
        assertEquals(user, userWide.getUserId());
        assertEquals(Map.of(write, Status.PERMITTED),
                actionGroupResourceUserService.getByUserIdAndResourceIdAndResourceTypeIdAndActionId(user, 9, type, write).getActions());
        assertEquals(Map.of(write, Status.PROHIBITED),
                actionGroupResourceUserService.getByGroupIdAndResourceTypeIdAndActionId(group, type, write).getActions());
        ActionGroupResourceUser groupResource = actionGroupResourceUserService.getByGroupIdAndResourceIdAndResourceTypeIdAndActionId(group, 9, type, write);
        assertEquals(9L, groupResource.getResourceId());
        assertEquals(group, groupResource.getGroupId());
        assertEquals(Map.of(write, Status.PERMITTED), groupResource.getActions());

        // Resource 8 has no row, and the lookup returns null rather than falling back to the
        // type-wide row.
        assertNull(actionGroupResourceUserService.getByUserIdAndResourceIdAndResourceTypeIdAndActionId(user, 8, type, write));
        // Read was never set for this user at type level, so there is nothing to return.
        assertNull(actionGroupResourceUserService.getByUserIdAndResourceTypeIdAndActionId(user, type, read));
        assertNull(actionGroupResourceUserService.getByGroupIdAndResourceIdAndResourceTypeIdAndActionId(group, 9, type, read));
    }

    private long addAction() throws UserManagementException {
        return actionService.addAction(new Action(null, name("action"), false, null));
    }

    /**
     * The varargs become the type's action list; List.of throws if any id is null.
     */
    private long addResourceType(Long... actionIds) throws UserManagementException {
        return resourceTypeService.addResourceType(new ResourceType(null, name("type"), null, List.of(actionIds), null));
    }

    /**
     * The argument order differs from the constructor's (actions, groupId, resourceTypeId, userId,
     * resourceId). The map is copied into a HashMap, so the service gets a mutable map even when
     * the caller passes Map.of.
     */
    private void setPermissions(long userId, long groupId, long resourceTypeId, Long resourceId, Map<Long, Status> actions)
            throws UserManagementException {
        actionGroupResourceUserService.updateActionGroupResourceUser(
                new ActionGroupResourceUser(new HashMap<>(actions), groupId, resourceTypeId, userId, resourceId));
    }

    /**
     * Each call takes the next counter value, e.g. "group1005", so names never repeat within a
     * run.
     */
    private static String name(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    /**
     * assertThrows fails if nothing is thrown or another type is thrown; the code is then read
     * from the private errorCode field, so that field's name must stay the same.
     */
    private static void assertCode(String code, Executable call) {
        UserManagementException e = assertThrows(UserManagementException.class, call);
        assertEquals(code, ReflectionTestUtils.getField(e, "errorCode"));
    }
}
