/*
 * Spring Data JPA repository for grant rows, each linking an action and a resource type to a user
 * or a group, optionally limited to one resource id. Spring Data builds each query from the method
 * name, so renaming a method or an entity property changes or breaks its query.
 */
package com.valdetra.userManagement.repository;

import com.valdetra.userManagement.entity.ActionGroupResourceUserEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ActionGroupResourceUserRepository extends JpaRepository<ActionGroupResourceUserEntity, Long> {
    /**
     * "GroupEntityId" walks the groupEntity association to its id. Returns an empty list, not
     * null, when nothing matches.
     */
    List<ActionGroupResourceUserEntity> findAllByGroupEntityId(long groupId);

    List<ActionGroupResourceUserEntity> findAllByGroupEntityIdAndActionEntityId(long groupId, long actionId);

    List<ActionGroupResourceUserEntity> findAllByUserId(long userId);

    List<ActionGroupResourceUserEntity> findAllByUserIdAndActionEntityId(long userId, long actionId);

    List<ActionGroupResourceUserEntity> findAllByUserIdAndResourceTypeEntityIdAndResourceId(long userId, long resourceTypeId, Long resourceId);

    /**
     * "ResourceIdIsNull" selects only rows with no resource id, unlike the variant above that
     * matches a given id.
     */
    List<ActionGroupResourceUserEntity> findAllByUserIdAndResourceTypeEntityIdAndResourceIdIsNull(long userId, long resourceTypeId);

    List<ActionGroupResourceUserEntity> findAllByGroupEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(long groupId, long resourceTypeId);

    List<ActionGroupResourceUserEntity> findAllByGroupEntityIdAndResourceTypeEntityIdAndResourceId(long groupId, long resourceTypeId, Long resourceId);

    /**
     * These findFirst methods return one row, or null when none matches, so callers must check for
     * null.
     */
    ActionGroupResourceUserEntity findFirstByGroupEntityIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(long groupId, long actionId, long resourceTypeId);

    ActionGroupResourceUserEntity findFirstByUserIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(long userId, long actionId, long resourceTypeId);

    ActionGroupResourceUserEntity findFirstByResourceIdAndUserIdAndActionEntityIdAndResourceTypeEntityId(long resourceId, long userId, long actionId, long resourceTypeId);

    ActionGroupResourceUserEntity findFirstByResourceIdAndGroupEntityIdAndActionEntityIdAndResourceTypeEntityId(long resourceId, long groupId, long actionId, long resourceTypeId);

}
